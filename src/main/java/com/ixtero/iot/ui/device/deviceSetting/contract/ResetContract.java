/*
 * View contract with a single callback for carrying out a reset.
 */
package com.ixtero.iot.ui.device.deviceSetting.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface ResetContract extends BaseView {


    /**
     * 执行重置
     */
    void onResetRequested();
}
