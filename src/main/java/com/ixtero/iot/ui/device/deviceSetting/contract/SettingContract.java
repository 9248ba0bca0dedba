/*
 * View contract through which a presenter refreshes a settings page and reads its title and device
 * id.
 */
package com.ixtero.iot.ui.device.deviceSetting.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface SettingContract extends BaseView {


    /**
     * 刷新设置页面
     */
    void refreshSettings();

    /**
     * 获取标题
     */
    String getSettingTitle();

    /**
     * 获取设备id
     * @return
     */
    String getIotDeviceId();
}
