/*
 * Displays the help screen about why binding fails, with its own layout and the toolbar title set
 * to the help string; it has no presenter and no other logic.
 */
package com.ixtero.iot.ui.device.addDevice;

import android.os.Bundle;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;

/**
 * 介绍为什么绑定失败的帮助界面
 */

public class HelpWhyBindFailedActivity extends ToolBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_help_why_bind_failed;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolBar.setTitleRes(R.string.help);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
