package com.ixtero.iot.ui.device.deviceSetting;

import android.os.Bundle;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.iot.AppResources;

/**
 * <p>Title: DeviceModeDescActivity</p>
 *
 */

public class DeviceModeDescActivity extends ToolBarActivity {
    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.activity_device_mode_desc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
       toolBar.setTitleRes(AppResources.StringRes.iot_mode_setting_desc);

        TextView defaultText = findViewById(AppResources.IdRes.tv_default);
        TextView safeText = findViewById(AppResources.IdRes.tv_safe);
        TextView shareText = findViewById(AppResources.IdRes.tv_warn);

        // Each label gets a full-width colon appended after the mode name.
        defaultText.setText(ResourceUtil.getString2(AppResources.StringRes.iot_mode_default) + "：");
        safeText.setText(ResourceUtil.getString2(AppResources.StringRes.iot_mode_safe) + "：");
        shareText.setText(ResourceUtil.getString2(AppResources.StringRes.iot_mode_warn) + "：");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
