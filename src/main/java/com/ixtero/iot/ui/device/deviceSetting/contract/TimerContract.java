package com.ixtero.iot.ui.device.deviceSetting.contract;

import com.ixtero.gplus.mvp.BaseView;

/**
 * View contract for a timer setting; setTimer takes a text value and a long value, and
 * setTimerEnabled switches the control on or off.
 */
public interface TimerContract extends BaseView {

    /**
     * 设定新的值
     * @param from
     * @param to
     */
    void setTimer(String from,long to);

    /**
     * 设定可用性
     * @param enable
     */
    void setTimerEnabled(boolean enable);

    /**
     * 获取标题
     * @return
     */
    String getTimerTitle();

}
