/*
 * View contract that supplies a device name and IoT device id and toggles a progress indicator.
 */
package com.ixtero.iot.ui.device.addDevice.view;

import com.ixtero.gplus.mvp.BaseView;

public interface AddDeviceBaseView extends BaseView {
    String getDeviceName();
    String getIotDeviceId();
    void setProgressVisible(boolean v);
}
