/*
 * View contract letting a presenter set or read a device's name and get the id of the device
 * concerned.
 */
package com.ixtero.iot.ui.device.deviceSetting.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface DeviceNameContract extends BaseView {

    /**
     * 修改设备名称
     * @param name
     */
    void setDeviceName(String name);

    /**
     * 获取设备名称
     * @return
     */
    String getDeviceName();


    /**
     * 获取设备id
     * @return
     */
    String getIotDeviceId();
}
