/*
 * View contract letting a presenter apply a changed nickname and read the device id.
 */
package com.ixtero.iot.ui.device.deviceSetting.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface NicknameContract extends BaseView {

    /**
     * 修改昵称请求
     */
    void setNickname(String name);

    /**
     * 获取设备id
     * @return
     */
    String getIotDeviceId();
}
