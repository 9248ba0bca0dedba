/*
 * Loads, deletes and promotes the users of a device. loadUsers splits the server's list into the
 * admin, given to addUser, and the remaining members, given to addUsers. That order lets the view
 * know the admin before it binds rows. deleteUser removes a member from the view only after the
 * server confirms. transferAdmin keeps the loading indicator up across its request and the reload
 * that follows.
 */
package com.ixtero.iot.ui.device.deviceSetting.presenter;

import android.app.Activity;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotBaseBean;
import com.ixtero.iot.bean.IotDeviceUserBean;
import com.ixtero.iot.ui.device.deviceSetting.contract.DeviceUserContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备用户Presenter
 */
public class UserPresenter extends BasePresenter<DeviceUserContract> {

    @Override
    public void attachView(DeviceUserContract deviceUserContract) {
        super.attachView(deviceUserContract);
        // The first load shows the loading indicator.
        loadUsers(true);
    }


    /**
     * 获取用户列表
     */
    public void loadUsers(boolean loading) {
        // showLoading is optional, but the callbacks always call hideLoading. That lets
        // transferAdmin pass false and still have its own indicator closed when the reload ends.
        if (loading) view.showLoading();
        PrimaryServerRequest.get("/device/getuserlist", "deviceId=" + view.getIotDeviceId(), IotDeviceUserBean.class,
                new HttpCallback<IotDeviceUserBean>() {
                    @Override
                    public void onSuccess(IotDeviceUserBean bean) {
                        view.hideLoading();
                        if (bean != null && bean.getCode() == 200) {
                            final List<IotDeviceUserBean.DataBean> data = bean.getData();
                            List<IotDeviceUserBean.DataBean> list = new ArrayList<>();
                            // Only a user whose isAdmin is exactly "1" goes to the header; if
                            // several match, each addUser call overwrites the previous one, so the
                            // last wins. Example: [A("1"), B("0"), C(null)] gives addUser(A), then
                            // addUsers([B, C]).
                            for (IotDeviceUserBean.DataBean user : data) {
                                if ("1".equals(user.getIsAdmin())) {
                                    view.addUser(user);
                                } else {
                                    list.add(user);
                                }
                            }
                            // Called even when the list is empty, which clears the member rows.
                            view.addUsers(list);

                        } else {
                            view.showErrorRes(R.string.net_error);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        view.showErrorRes(R.string.net_error);
                    }
                });
    }

    public void deleteUser(final IotDeviceUserBean.DataBean user) {
        PrimaryServerRequest.post((Activity) view, "/device/deletemember",
                "deviceId=" + view.getIotDeviceId() + "&memberId=" + user.getUserId(), IotBaseBean.class,
                new HttpCallback<IotBaseBean>() {
                    @Override
                    public void onSuccess(IotBaseBean bean) {
                        if (bean.getCode() == 200) {
                            // Removes the same bean the view passed in, and only after a 200
                            // reply.
                            view.removeUser(user);
                        } else {
                            view.showErrorRes(R.string.net_error);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showErrorRes(R.string.net_error);
                    }
                });
    }

    public void transferAdmin(String userId) {
        view.showLoading();
        PrimaryServerRequest.post("/device/transferadmin",
                "deviceId=" + view.getIotDeviceId() + "&transferId=" + userId,
                IotBaseBean.class, new HttpCallback<IotBaseBean>() {
                    @Override
                    public void onSuccess(IotBaseBean bean) {
                        if (bean.getCode() == 200) {
                            // Reloads without a second showLoading; the reload's callbacks hide
                            // the indicator shown above, and the new admin arrives through
                            // addUser.
                            UserPresenter.this.loadUsers(false);
                        } else {
                            view.hideLoading();
                            view.showErrorRes(R.string.net_error);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        view.showErrorRes(R.string.net_error);
                    }
                });
    }
}
