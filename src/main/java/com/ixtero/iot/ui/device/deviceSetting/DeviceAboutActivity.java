/*
 * Shows a device's name, software version and picture from the JSON "device" extra, and opens the
 * device's instructions link. Links ending in ".pdf" go to the PDF opener, and all other links go
 * to the in-app web view. The screen has no presenter.
 */
package com.ixtero.iot.ui.device.deviceSetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.IntentUtils;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceListBean;

/**
 * <p>Title: DeviceAboutActivity</p>
 *
 */

public class DeviceAboutActivity extends ToolBarActivity {
    /**
     * Parsed once in initData from the "device" extra; the click handler and the labels below all
     * read from it.
     */
    private IotDeviceListBean.DataBean deviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
       toolBar.setTitleRes(R.string.iot_about_device);
       deviceBean = JsonUtil.fromJson(getIntent().getStringExtra("device"), IotDeviceListBean.DataBean.class);

        findViewById(R.id.ll_instructions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read at click time from the bean and is handed to one of the two
                // openers unchanged.
                String url = deviceBean.getDeviceExplain();
                // Only the exact lowercase suffix matches, so "a.pdf" is sent to the PDF opener
                // while "a.PDF" falls through to the web view.
                if(url.endsWith(".pdf")){
                    IntentUtils.openPdf(DeviceAboutActivity.this, url);
                    return;
                }

                Intent intent = new Intent(DeviceAboutActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", ResourceUtil.getString(R.string.iot_device_desc));
                startActivity(intent);
            }
        });

        ((TextView)findViewById(R.id.tv_device_name)).setText(deviceBean.getOrgName());
        ((TextView)findViewById(R.id.tv_device_ver)).setText(ResourceUtil.getString(R.string.iot_device_ver)+ "V" + deviceBean.getSoftWareVersion());

        // The picture is loaded only when the URL is non-empty, so a null or "" value leaves the
        // layout's default image in place.
        String url = deviceBean.getImg();
        if(!TextUtils.isEmpty(url)){
            ImageView thumb = findViewById(R.id.iv_device);
            ImageLoader.loadImage(this, url, thumb);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
