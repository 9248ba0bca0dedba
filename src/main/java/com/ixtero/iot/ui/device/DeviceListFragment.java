/*
 * Shows the user's IoT devices in a two-column grid built on DeviceListPresenter's list, where an
 * item flagged as menu acts as an add-device tile. Tapping a device makes sure its H5 plugin is
 * downloaded and current, then asks the presenter for the device status; the presenter answers
 * through showDeviceInfo, which opens the plugin page in CordovaWebActivity. Adding a device needs
 * login and camera permission, then a scan activity started with request code 1 whose result is
 * routed by showError to binding or to the user habit form. Two RxBus subscriptions, for device
 * refresh and login events, are created in initView and released in onDestroy.
 */
package com.ixtero.iot.ui.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.res.util.StatusBarUtil;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.rx.permissions.RxPermissions;
import com.ixtero.gplus.ui.cordova.CordovaWebActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.SmartRefreshLayout;
import com.ixtero.gplus.widget.refresh.api.RefreshLayout;
import com.ixtero.gplus.widget.refresh.listener.OnRefreshListener;
import com.ixtero.gplus.widget.refresh.header.TomatoRefreshHeader;
import com.ixtero.callback.DownloadCallback;
import com.ixtero.plugin.PluginManager;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceListBean;
import com.ixtero.iot.bean.IotUserInfoBean;
import com.ixtero.iot.bean.ScanResultBean;
import com.ixtero.iot.ui.addUseInfo.IotUserHabitActivity;
import com.ixtero.iot.ui.device.addDevice.BindEquipmentActivity;
import com.ixtero.iot.ui.device.addDevice.IotAddDeviceScanActivity;
import com.ixtero.iot.ui.device.addDevice.view.AddDeviceView;
import com.ixtero.iot.ui.device.addDevice.presenter.DeviceListPresenter;
import com.ixtero.iot.ui.device.deviceMsg.DeviceMessageActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * description：The device list fragment
 */
public class DeviceListFragment extends MvpBaseFragment implements View.OnClickListener, AddDeviceView {

    /**
     * Created in initView; until then it is null, and so is the value handed to the base class by
     * tryLazyLoad.
     */
    private DeviceListPresenter addDevicePresenter;
    private BaseRecyclerAdapter deviceAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView deviceRecyclerView;
    private LinearLayout errorLayout;
    private LinearLayout noLoginLayout;
    private LinearLayout noDeviceLayout;
    private Toolbar toolbar;

    /**
     * Both subscriptions are made in initView and handed to RxBus.unSubscribe in onDestroy.
     */
    private Disposable deviceRefreshDisposable;
    private Disposable loginDisposable;

    @Override
    protected BasePresenter tryLazyLoad() {
        return addDevicePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_iot_devices;
    }

    @Override
    protected void initView(View view) {
        bindViews(view);
        // From API 23 on, the toolbar grows by the status bar height and gets the same top
        // padding, so its content sits below the status bar; a 56px toolbar with a 24px status bar
        // becomes 80px tall with 24px top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            layoutParams.height += StatusBarUtil.getStatusBarHeight(activity);
            toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);
            toolbar.setLayoutParams(layoutParams);
        }

        // The presenter has to exist before the refresh subscription and the adapter are set up,
        // because both use it.
        addDevicePresenter = new DeviceListPresenter();
        subscribeDeviceRefresh();

        // The adapter renders the list returned by getDeviceList(), so presenter changes to that
        // list appear once notifyDataSetChanged is called, as dismissDialog does.
        deviceAdapter = new BaseRecyclerAdapter<IotDeviceListBean.DataBean>(activity, R.layout.item_iot_device_info, addDevicePresenter.getDeviceList()) {
            @Override
            public void convert(BaseViewHolder holder, final IotDeviceListBean.DataBean item, int position) {
                View menu = holder.findViewById(R.id.ll_menu);
                View mask = holder.findViewById(R.id.v_offline_mask);
                // A menu item shows only the add overlay; a real device shows its name, status and
                // image.
                if (!item.isMenu()) {
                    menu.setVisibility(View.GONE);
                    TextView nameView = (TextView) holder.findViewById(R.id.tv_device_name);
                    nameView.setText(item.getDeviceName());
                    TextView statusView = (TextView) holder.findViewById(R.id.tv_device_status);
                    // Only state 1 counts as working; any other value greys out the name and
                    // status and shows the offline mask.
                    if (item.getState() == 1) {
                        nameView.setTextColor(ResourceUtil.getColor(R.color.font_33));
                        statusView.setTextColor(ResourceUtil.getColor(R.color.font_green));
                        statusView.setText(R.string.iot_at_work);
                        mask.setVisibility(View.GONE);
                    } else {
                        nameView.setTextColor(ResourceUtil.getColor(R.color.font_99));
                        statusView.setTextColor(ResourceUtil.getColor(R.color.font_99));
                        statusView.setText(R.string.iot_offline);
                        mask.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView = (ImageView) holder.findViewById(R.id.iv_iot_device_img);

                    String img = item.getImg();
                    // A null or empty image URL skips the image load.
                    if (!TextUtils.isEmpty(img)) {
                        ImageLoader.loadImage(activity, img, imageView);
                    }
                } else {
                    menu.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.GONE);
                }
                // Listeners are set on every bind so that each closure holds the item now shown in
                // this holder.
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isMenu()) {
                            //add device
                            onAddDeviceClick();
                        } else {
                            openH5Device(item);
                        }
                    }
                });
                holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!item.isMenu()) {
                            showUnbindDialog(item.getDeviceId());
                        }
                        // Returning true consumes the long press, so no normal click is
                        // delivered afterwards.
                        return true;
                    }
                });
            }
        };
        // Two columns per row.
        deviceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        deviceRecyclerView.setAdapter(deviceAdapter);

        // header
        TomatoRefreshHeader header = new TomatoRefreshHeader(activity);
        // The refresh header is made transparent so the layout's own background shows through
        // while pulling.
        header.getInflateView().setBackgroundColor(Color.TRANSPARENT);
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always passes false, whereas a type-0 refresh event passes true
                // while the fragment is visible.
                addDevicePresenter.fetchDeviceList(false);
            }
        });

        // A logout event calls the presenter's refresh; a login event reloads devices and calls
        // updateStatus(true, true), which hides the not-logged-in layout at once.
        loginDisposable = RxBus.get().toFlowable(BusEvent.LoginEvent.class)
                .subscribe(new Consumer<BusEvent.LoginEvent>() {
                    @Override
                    public void accept(BusEvent.LoginEvent event) {
                        if (event.isLoginOut) {
                            addDevicePresenter.refresh();
                        } else {
                            addDevicePresenter.loadDevices();
                            updateStatus(true, true);
                        }
                    }
                });

        // Tapping the error layout retries loading the device list.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevicePresenter.loadDevices();
            }
        });

        noLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLogin();
            }
        });
    }

    /**
     * open h5 plugin for the specific device
     *
     * @param item device data
     */
    private void openH5Device(final IotDeviceListBean.DataBean item) {
        // The stored plugin is used only when it is downloaded and needsUpdate reports no update
        // for the item's version; otherwise the plugin is downloaded first. fetchDeviceStatus gets
        // true as its second argument on the stored path and false after a fresh install.
        PluginManager pm = PluginManager.getInstance();
        if (pm.isDownloaded(item.getH5Name()) && !pm.needsUpdate(item.getH5Name(), item.getVersion())) {
            addDevicePresenter.fetchDeviceStatus(true, true, item);
        } else {
            // The loading indicator is shown here; a failed download hides it and tells the user.
            showLoading();
            //need new download
            pm.downloadPlugin(item.getH5File(), item.getH5Name(), new DownloadCallback() {
                @Override
                public void onDownloaded() {

                }

                @Override
                public void onProgress(int totalFiles, int currentFile) {

                }

                @Override
                public void onInstalled(String name, String version, String entry) {
                    // Runs once the downloaded plugin is installed; the status request then
                    // proceeds as it does for a stored plugin.
                    addDevicePresenter.fetchDeviceStatus(true, false, item);
                }

                @Override
                public void onError(String msg) {
                    // A failed download hides the loading indicator and shows the network error
                    // message.
                    hideLoading();
                    showToast(ResourceUtil.getString(R.string.net_error));
                }
            });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the scan started in onAddDeviceClick; a cancelled scan or missing
        // data is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String scanResult = data.getStringExtra("scan");
            // If the presenter already has the user's info, the scan result is routed at once;
            // otherwise fetchUserInfo loads the user first and receives the scan result along with
            // it.
            if (addDevicePresenter.isUserLoaded()) {
                showError(scanResult);
            } else {
                addDevicePresenter.fetchUserInfo(true, scanResult);
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Redraws the grid from the presenter's current list.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeviceInfo(String data, IotDeviceListBean.DataBean item) {
        Intent intent = new Intent(activity, CordovaWebActivity.class);
        intent.putExtra("url", "file://" + PluginManager.getInstance().getPluginsDir() + "/" + item.getH5Name() + "/index.html");
        intent.putExtra("title", item.getOrgName());
        intent.putExtra("device", JsonUtil.toJson(item));
        intent.putExtra("id", item.getDeviceId());
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void startScan() {
        // Ends the pull-to-refresh animation.
        refreshLayout.finishRefresh();
    }

    /**
     * show unbind device dialog
     *
     * @param id device id
     */
    public void showUnbindDialog(final String id) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleRes(R.string.iot_device_unbind);
        dialog.setLeftTextRes(R.string.cancel);
        dialog.setRightTextRes(R.string.confirm);
        dialog.setContentRes(R.string.confirm_unbind);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            // Unbinding happens only on confirm; cancel just closes the dialog.
            @Override
            public void onConfirm(View view) {
                //unbind device
                addDevicePresenter.unbindDevice(id);
            }

            @Override
            public void onCancel(View view) {

            }
        });
        dialog.show();
    }

    @Override
    public void setLoading(boolean show) {
        // true makes the error layout visible, false removes it from the layout.
        errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateStatus(boolean hasData, boolean isUser) {
        // A logged-out state shows the login prompt, while a logged-in one makes it INVISIBLE, so
        // it still takes up space; hasData true shows the no-device layout, false removes it.
        noLoginLayout.setVisibility(isUser ? View.INVISIBLE : View.VISIBLE);
        noDeviceLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isConnected() {
        // Reports whether the fragment is attached, so the presenter can check before calling back
        // into its views.
        return isAdded();
    }

    @Override
    public void showError(String scanResult) {
        // If parsing yields null, nothing is opened.
        ScanResultBean resultBean = JsonUtil.fromJson(scanResult, ScanResultBean.class);
        if (resultBean == null) {
            return;
        }
        ScanResultBean.UserBean userBean = resultBean.getUser();

        // Users whose profile is committed go straight to binding; others get the habit form
        // first, with the same "message" extra.
        if (UserSession.isIotCommit()) {
            Intent intent = new Intent(activity, BindEquipmentActivity.class);
            intent.putExtra("message", JsonUtil.toJson(resultBean));
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, IotUserHabitActivity.class);
            intent.putExtra("message", JsonUtil.toJson(resultBean));
            // When the scan carries a user, their address, mobile number and real name are wrapped
            // in an IotUserInfoBean, the same shape that loadUserInfo passes as "data", so the
            // habit screen prefills from either source.
            if (userBean != null) {
                IotUserInfoBean userInfoBean = new IotUserInfoBean();
                IotUserInfoBean.DataBean dataBean = new IotUserInfoBean.DataBean();
                dataBean.setAdress(userBean.getAdress());
                dataBean.setMobilePhone(userBean.getMobile());
                dataBean.setUsername(userBean.getTrueName());
                userInfoBean.setData(dataBean);
                intent.putExtra("data", JsonUtil.toJson(userInfoBean));
            }
            startActivity(intent);
        }
    }

    /**
     * bind views
     *
     * @param view rootView
     */
    public void bindViews(View view) {
        // The welcome text is formatted with the app name as its argument.
        String welcome = getString(R.string.iot_welcome, ResourceUtil.getString(R.string.app_name));
        ((TextView) view.findViewById(R.id.tv_welcome)).setText(welcome);
        view.findViewById(R.id.iv_add).setOnClickListener(this);
        view.findViewById(R.id.iv_msg).setOnClickListener(this);
        view.findViewById(R.id.iv_add_device).setOnClickListener(this);
        view.findViewById(R.id.tv_add_device).setOnClickListener(this);
        deviceRecyclerView = view.findViewById(R.id.recycleView_device);
        deviceRecyclerView.setOnClickListener(this);
        toolbar = view.findViewById(R.id.toolbar);
        errorLayout = view.findViewById(R.id.ll_error);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        noDeviceLayout = view.findViewById(R.id.ll_no_device);
        noLoginLayout = view.findViewById(R.id.ll_no_login);
        errorLayout = view.findViewById(R.id.ll_error);
    }

    @Override
    public void onClick(View v) {
        // All three add controls share one path, and so does the add tile in the grid.
        int id = v.getId();
        if (id == R.id.iv_add || id == R.id.iv_add_device || id == R.id.tv_add_device) {
            //add a new device
            onAddDeviceClick();
        } else if (id == R.id.iv_msg) {
            openMessage();
        }
    }

    /**
     * start {@link IotAddDeviceScanActivity} when click the add button
     */
    public void onAddDeviceClick() {
        // Without login the user is sent to login; with it, the scan opens only if camera
        // permission is granted, and a denial does nothing.
        if (UserSession.isLoggedIn()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        Intent intent = new Intent(getContext(), IotAddDeviceScanActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
            });
        } else {
            goLogin();
        }
    }

    private void openMessage() {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, DeviceMessageActivity.class);
            startActivity(intent);
        } else {
            goLogin();
        }
    }

    private void goLogin() {
        try {
            // The login screen is looked up by class name at run time; if that class is absent,
            // the stack trace is printed and no screen opens.
            Intent login = new Intent(activity, Class.forName("com.ixtero.gplus.ui.account.login.LoginActivity"));
            startActivity(login);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * subscribe to device refresh events
     */
    private void subscribeDeviceRefresh() {
        // Type 0 reloads the list, passing true only while the fragment is not hidden; type 1
        // removes and type 2 renames a device by id; other types are ignored.
        deviceRefreshDisposable = RxBus.get().toFlowable(BusEvent.DeviceRefreshEvent.class)
                .subscribe(new Consumer<BusEvent.DeviceRefreshEvent>() {
                    @Override
                    public void accept(BusEvent.DeviceRefreshEvent event) {
                        int type = event.type;
                        switch (type) {
                            case 0:
                                addDevicePresenter.fetchDeviceList(isHidden() ? false : true);
                                break;
                            case 1:
                                //remove
                                addDevicePresenter.removeDevice(event.deviceId);
                                break;
                            case 2:
                                //rename
                                addDevicePresenter.renameDevice(event.deviceId, event.name);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases both bus subscriptions so events stop reaching the presenter and views after
        // the fragment is gone.
        super.onDestroy();
        RxBus.get().unSubscribe(deviceRefreshDisposable);
        RxBus.get().unSubscribe(loginDisposable);
    }

}
