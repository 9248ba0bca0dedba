/*
 * Shows a device's image and name with a share QR code that the presenter fetches from the server.
 * SharePresenter requests the code as soon as it attaches, and it reads the device id through
 * getTimerTitle. On success it calls setTimerEnabled(false) and then setTimer, which draws the
 * returned string as a square QR bitmap and shows the server time under it. On failure
 * setTimerEnabled(true) reveals an overlay of the same size over the QR area. Tapping either the
 * overlay or the QR image requests a new code.
 */
package com.ixtero.iot.ui.device.deviceSetting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceListBean;
import com.ixtero.iot.ui.device.deviceSetting.contract.TimerContract;
import com.ixtero.iot.ui.device.deviceSetting.presenter.SharePresenter;
import com.ixtero.res.util.BitmapUtil;
import com.ixtero.res.util.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备分享
 */
public class DeviceShareActivity extends ToolBarActivity implements TimerContract {

    /**
     * 加载失败
     */
    private TextView loadFailText;
    private SharePresenter presenter;
    /**
     * Parsed as JSON from the "device" intent extra; both the header views and getTimerTitle read
     * it.
     */
    private IotDeviceListBean.DataBean device;
    private ImageView qrImage;
    private TextView dateText;

    @Override
    protected BasePresenter createPresenter() {
        // Parsed here, not only in initData, because the presenter's attachView posts the share
        // request at once. The request body comes from getTimerTitle, which dereferences device.
        device = JsonUtil.fromJson(getIntent().getStringExtra("device"), IotDeviceListBean.DataBean.class);
        return presenter = new SharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_share;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.iot_device_share);
        qrImage = findViewById(R.id.iv_qr);
        dateText = findViewById(R.id.tv_date);
        device = JsonUtil.fromJson(getIntent().getStringExtra("device"), IotDeviceListBean.DataBean.class);
        ImageView iv = findViewById(R.id.iv_img);
         ImageLoader.loadImage(this, device.getImg(), iv);
        TextView tv = findViewById(R.id.tv_name);
        tv.setText(device.getDeviceName());
        qrImage.setOnClickListener(v -> presenter.loadShareQrCode());
        // 二维码区域边长取屏幕宽度的 43%
        int screenWidth = (int) (DisplayUtils.getScreenSize(this).x * 0.43);
        loadFailText = findViewById(R.id.tv_load_fail);
        // The cast needs the overlay's parent to be a FrameLayout. The overlay gets the same
        // square size that setTimer gives the QR bitmap, so it covers exactly that area.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadFailText.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        loadFailText.setLayoutParams(layoutParams);
        // Both the overlay and the QR image retry the same request, so a failed load can be
        // retried from either view.
        loadFailText.setOnClickListener(v -> presenter.loadShareQrCode());
        TextView scanTextView = findViewById(R.id.tv_scan_desc);
        scanTextView.setText(ResourceUtil.getStringWithArg(R.string.iot_device_scan_desc, R.string.app_name));
    }

    @Override
    public void setTimer(String time, long sysTime) {
        // Uses the same 43% figure as initData. On a screen 1080 pixels wide, 1080 * 0.43 = 464.4,
        // truncated to 464, so the bitmap is scaled to 464 x 464.
        int width = (int) (DisplayUtils.getScreenSize(this).x * 0.43);
        Bitmap bitmap = BitmapUtil.createQrCode(time);
        bitmap = BitmapUtil.scaleBitmap(bitmap, width, width);
        qrImage.setImageBitmap(bitmap);

        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // sysTime is read as epoch milliseconds, as Date(long) expects, and formatted to minute
        // precision with the default locale.
        final String date = format.format(new java.util.Date(sysTime));
        dateText.setText(date);
    }

    @Override
    public String getTimerTitle() {
        // The device id returned here is sent by SharePresenter as the deviceId form field.
        return device.getDeviceId();
    }

    @Override
    public void setTimerEnabled(boolean enabled) {
        // true means the load failed and shows the retry overlay over the QR area; false hides it
        // after a successful load.
        loadFailText.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
