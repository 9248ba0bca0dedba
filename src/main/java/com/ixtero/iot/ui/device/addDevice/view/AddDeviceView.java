/*
 * View contract for adding a device: the presenter pushes device info, scan and add status,
 * loading state and errors, and queries connection state and the host Activity.
 */
package com.ixtero.iot.ui.device.addDevice.view;

import android.app.Activity;

import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.iot.bean.IotDeviceListBean;

public interface AddDeviceView extends BaseView {

    void showDeviceInfo(String deviceCategory, IotDeviceListBean.DataBean deviceInfo);

    void updateStatus(boolean isScanned,boolean canAdd);
    boolean isConnected();
    Activity getHostActivity();
    void startScan();
    void setLoading(boolean b);
    void showError(String s);
    void dismissDialog();
}
