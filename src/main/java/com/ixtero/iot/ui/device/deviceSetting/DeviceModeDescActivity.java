/*
 * Shows the static descriptions of the three security modes. Each label is its string resource
 * followed by a full-width colon. The screen has no presenter.
 */
package com.ixtero.iot.ui.device.deviceSetting;

import android.os.Bundle;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.iot.R;

/**
 * <p>Title: DeviceModeDescActivity</p>
 *
 */

public class DeviceModeDescActivity extends ToolBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_mode_desc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
       toolBar.setTitleRes(R.string.iot_mode_setting_desc);

        TextView defaultText = findViewById(R.id.tv_default);
        TextView safeText = findViewById(R.id.tv_safe);
        // The third label uses the warn string and view id, and stands for the mode
        // DeviceModeActivity calls "share".
        TextView shareText = findViewById(R.id.tv_warn);

        defaultText.setText(ResourceUtil.getString(R.string.iot_mode_default) + "：");
        safeText.setText(ResourceUtil.getString(R.string.iot_mode_safe) + "：");
        shareText.setText(ResourceUtil.getString(R.string.iot_mode_warn) + "：");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
