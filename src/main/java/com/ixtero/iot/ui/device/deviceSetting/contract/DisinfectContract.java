/*
 * View contract that gives a presenter the current disinfect state and the device id, and lets it
 * start a disinfect run.
 */
package com.ixtero.iot.ui.device.deviceSetting.contract;

import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.iot.bean.IotDeviceStatusBean;

public interface DisinfectContract extends BaseView {

    /**
     * 获取设备状态
     * @return
     */
    IotDeviceStatusBean.DataBean.HwsBean.DisinfectStateBean getDisinfectState();

    String getIotDeviceId() ;

    void startDisinfect();
}
