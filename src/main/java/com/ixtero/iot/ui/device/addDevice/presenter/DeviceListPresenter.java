/*
 * Loads, shows, unbinds and renames the signed-in user's bound devices for an AddDeviceView.
 * attachView checks login. loadDevices then either fetches the list at once or first asks the
 * server whether the user's details are submitted, caching the answer in UserSession. The list is
 * held here and handed to the view by reference; after a load with devices it holds them followed
 * by one add-menu entry. Remove and rename edit it in place and then call dismissDialog. Each
 * device's status is fetched separately and written into its entry when it arrives.
 */
package com.ixtero.iot.ui.device.addDevice.presenter;

import android.text.TextUtils;

import com.ixtero.gplus.bean.BaseBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceListBean;
import com.ixtero.iot.bean.IotDeviceStatusBean;
import com.ixtero.iot.ui.device.addDevice.view.AddDeviceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表的加载、解绑和重命名
 */

public class DeviceListPresenter extends BasePresenter<AddDeviceView> {
    /**
     * Becomes true when the submitted flag is already cached or the user-info request returns any
     * response, and false when that request fails.
     */
    private boolean userLoaded;
    /**
     * Live list shared with the view through getDeviceList; after a load that returned devices,
     * its last entry is the add-menu item.
     */
    private List<IotDeviceListBean.DataBean> deviceList = new ArrayList<>();

    public List<IotDeviceListBean.DataBean> getDeviceList() {
        return deviceList;
    }

    /**
     * An entry with only the menu flag set; the loops below skip such entries before comparing
     * device ids.
     */
    private IotDeviceListBean.DataBean createAddMenuItem() {
        IotDeviceListBean.DataBean menuItemData = new IotDeviceListBean.DataBean();
        menuItemData.setMenu(true);
        return menuItemData;
    }

    public boolean isUserLoaded() {
        return userLoaded;
    }

    @Override
    public void attachView(AddDeviceView view) {
        super.attachView(view);
        //1.判断此用户是否登录
        if (UserSession.isLoggedIn()) {
            loadDevices();
        } else {
            // Not logged in: no request is made, only the view status is set.
            view.updateStatus(true, false);
        }
    }
    /**
     * The view's connection state decides whether a loading indicator is shown for the first
     * request.
     */
    public void loadDevices() {
        //2.判断此用户是否提交了个人信息,若已提交则加载数据
        if (UserSession.isIotCommit()) {
            userLoaded = true;
            //加载数据
            fetchDeviceList(view.isConnected());
        } else {
            //此时我们需要提交用户信息
            fetchUserInfo(view.isConnected(), "");
        }
    }

    /**
     * Only clears local state and resets the view; it fetches nothing.
     */
    public void refresh() {
        deviceList.clear();
        view.dismissDialog();
        view.setLoading(false);
        view.updateStatus(true, false);
    }

    //请求用户信息，根据返回的code码更新界面
    public void fetchUserInfo(final boolean showLoading, final String errorMsg) {
        if (showLoading) {
            view.showLoading();
        }
        PrimaryServerRequest.post("/user/getuser", "", BaseBean.class, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                userLoaded = true;
                int code = baseBean.getCode();
                // Code 200 means the details are submitted, so the flag is cached and the list is
                // fetched without a second loading indicator; a non-empty errorMsg is then shown.
                if (code == 200) {
                    //用户信息已提交，加载设备列表
                    fetchDeviceList(false);
                    UserSession.setIotCommit(true);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        view.hideLoading();
                        view.showError(errorMsg);
                    }
                } else if (code == 202) {
                    view.hideLoading();
                    UserSession.setIotCommit(false);
                    view.setLoading(false);
                    view.updateStatus(true, true);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        view.showError(errorMsg);
                    }
                } else {
                    // Any other code shows the server's message; userLoaded has still become true.
                    view.hideLoading();
                    view.showMessage(baseBean.getMsg());
                    view.setLoading(true);
                }
            }

            @Override
            public void onFailure() {
                userLoaded = false;
                view.hideLoading();
                view.setLoading(true);
                view.updateStatus(true, true);
            }
        });
    }

    //获取已绑定的设备列表
    public void fetchDeviceList(boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        PrimaryServerRequest.get("/device/getfrigde", "",
                IotDeviceListBean.class,
                new HttpCallback<IotDeviceListBean>() {
                    @Override
                    public void onSuccess(IotDeviceListBean iotDeviceListBean) {
                        // startScan is called on every outcome, success or failure.
                        view.startScan();
                        view.hideLoading();
                        if (iotDeviceListBean.getCode() == 200) {
                            view.setLoading(false);
                            deviceList.clear();
                            // The whole list is replaced, and each device gets its own status
                            // request with no loading indicator; these start before the menu entry
                            // is added, so the menu entry never gets one.
                            deviceList.addAll(iotDeviceListBean.getData());
                            for (IotDeviceListBean.DataBean dataBean : deviceList) {
                                fetchDeviceStatus(false, false, dataBean);
                            }
                            // With devices present the menu item is appended, so three devices
                            // make a list of four; an empty result adds no menu item.
                            if (deviceList.size() == 0)
                                view.updateStatus(true, true);
                            else {
                                view.updateStatus(false, true);
                                deviceList.add(createAddMenuItem());
                            }
                            view.dismissDialog();
                        } else {
                            view.showErrorRes(R.string.net_error);
                            view.updateStatus(true, true);
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showErrorRes(R.string.net_error);
                        view.hideLoading();
                        view.setLoading(true);
                        view.startScan();
                        view.updateStatus(true, true);
                    }
                });
    }

    //获取指定设备的状态信息
    public void fetchDeviceStatus(final boolean showInfoPage, boolean showLoading, final IotDeviceListBean.DataBean dataBean) {
        if (showLoading) {
            view.showLoading();
        }
        // The device id is put into the path's query itself, while the separate parameter string
        // is empty.
        PrimaryServerRequest.get("/shadow/getshadow?deviceId=" + dataBean.getDeviceId(), "",
                IotDeviceStatusBean.class, new HttpCallback<IotDeviceStatusBean>() {
                    @Override
                    public void onSuccess(IotDeviceStatusBean iotDeviceStatusBean) {
                        view.hideLoading();
                        if (iotDeviceStatusBean.getCode() == 200) {
                            // The info page receives the whole response turned back into JSON,
                            // together with the entry.
                            if (showInfoPage)
                                view.showDeviceInfo(JsonUtil.toJson(iotDeviceStatusBean), dataBean);
                            IotDeviceStatusBean.DataBean.HbsBean hbsBean = iotDeviceStatusBean.getData().getHbs();
                            if (hbsBean != null) {
                                // The entry's state becomes 1 or 0 from the heartbeat status;
                                // without a heartbeat block the state stays as it was and the
                                // dialog is not dismissed.
                                dataBean.setState(hbsBean.isStatus() ? 1 : 0);
                                view.dismissDialog();
                            }
                        } else {
                            view.showMessage(iotDeviceStatusBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        // Errors are shown only when the info page was requested; background
                        // status requests fail without a message.
                        if (showInfoPage)
                            view.showErrorRes(R.string.net_error);
                    }
                }
        );
    }

    public void unbindDevice(final String deviceId) {
        // The response is taken as a raw string and parsed here; a null parse result counts as
        // failure.
        PrimaryServerRequest.post(view.getHostActivity(), "/device/unbinding",
                "deviceId=" + deviceId, String.class, new HttpCallback<String>() {

            @Override
            public void onSuccess(String baseResultBean) {
                BaseBean bean = JsonUtil.fromJson(baseResultBean, BaseBean.class);
                if (bean != null && bean.getCode() == 200) {
                    view.showMessage("解绑成功");
                    // The local list changes only after the server confirms with 200.
                    removeDevice(deviceId);
                } else {
                    view.showMessage("解绑失败");
                }

            }

            @Override
            public void onFailure() {
                view.showErrorRes(R.string.net_error);
            }
        });
    }

    public void removeDevice(String deviceId) {
        // Menu entries are skipped before ids are compared; the loop stops at the first match,
        // which also keeps the cached size from running past the shortened list.
        for (int i = 0, size = deviceList.size(); i < size; i++) {
            IotDeviceListBean.DataBean dataBean = deviceList.get(i);
            if (dataBean.isMenu())
                continue;
            if (dataBean.getDeviceId().equals(deviceId)) {
                deviceList.remove(dataBean);
                break;
            }
        }

        // After a load, a single remaining entry is the menu item, so the list is emptied: with A,
        // B and the menu, removing A leaves 2 entries, and removing B then leaves 1, which is
        // cleared.
        if (deviceList.size() == 1) {
            deviceList.clear();
            view.updateStatus(true, true);
        }
        view.dismissDialog();
    }

    public void renameDevice(String deviceId, String deviceNewName) {
        // Renames the first entry with a matching id in place; an unknown id changes nothing.
        for (int i = 0, size = deviceList.size(); i < size; i++) {
            IotDeviceListBean.DataBean dataBean = deviceList.get(i);
            if (dataBean.isMenu())
                continue;
            if (dataBean.getDeviceId().equals(deviceId)) {
                dataBean.setDeviceName(deviceNewName);
                break;
            }
        }
        view.dismissDialog();
    }
}
