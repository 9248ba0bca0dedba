/*
 * Scan screen for adding a device, built on the capture activity: it supplies its own layout, a
 * back button that closes it, and a camera button that opens a multi-select, cropping image picker
 * limited to 200 images, started with request code 21.
 */
package com.ixtero.iot.ui.device.addDevice;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtero.gplus.widget.ImagePicker;
import com.ixtero.iot.R;
import com.ixtero.res.util.StatusBarUtil;
import com.zxing.client.android.CaptureActivity;

/**
 * 添加设备的扫描页面
 */

public class IotAddDeviceScanActivity extends CaptureActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_add_device_scan;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_camera).setOnClickListener(this);
        RelativeLayout ll_add=(RelativeLayout)findViewById(R.id.ll_title);
        // From Android 6.0 on, the title bar is made taller by the status bar height and padded
        // down by the same amount. The window content is laid out fullscreen, so the bar extends
        // under the status bar while its contents stay below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams=ll_add.getLayoutParams();
            layoutParams.height=layoutParams.height+ StatusBarUtil.getStatusBarHeight(this);
            ll_add.setPadding(0,StatusBarUtil.getStatusBarHeight(this),0,0);
            ll_add.setLayoutParams(layoutParams);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_camera) {
            ImagePicker
                    .newBuilder()
                    .setCrop(true)
                    .setMultiSelect(true)
                    .setMaxCount(200)
                    .setShowCamera(false)
                    .start(this,21);
        }
    }
}
