/*
 * Lets the user unbind a device after confirming in a dialog. The device comes from the JSON
 * "device" extra. On confirm, UnbindPresenter.unbindDevice is called with the bean's device id.
 * When the ResetContract callback onResetRequested runs, the screen broadcasts a
 * DeviceRefreshEvent of type 1 carrying that id on RxBus, then opens the mall screen by class
 * name.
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
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceListBean;
import com.ixtero.iot.ui.device.deviceSetting.contract.ResetContract;
import com.ixtero.iot.ui.device.deviceSetting.presenter.UnbindPresenter;

/**
 * <p>Title: DeviceDeleteActivity</p>
 *
 */

public class DeviceDeleteActivity extends ToolBarActivity implements ResetContract {
    private IotDeviceListBean.DataBean deviceBean;
    private UnbindPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // The reference is kept so the dialog's confirm handler can call unbindDevice on it.
        presenter = new UnbindPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_delete;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.iot_device_unbind);
        deviceBean = JsonUtil.fromJson(getIntent().getStringExtra("device"), IotDeviceListBean.DataBean.class);

       findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               showUnbindDialog();
           }
       });

        ((TextView)findViewById(R.id.tv_device_name)).setText(deviceBean.getDeviceName());

        String url = deviceBean.getImg();
        if(!TextUtils.isEmpty(url)){
            ImageView thumb = findViewById(R.id.iv_device);
            ImageLoader.loadImage(this, url, thumb);
        }
    }

    @Override
    public void onResetRequested() {
        // Type 1 marks this event as a removal. DeviceSettingActivity's subscriber only acts on
        // type 2, so it ignores this event.
        BusEvent.DeviceRefreshEvent event = new BusEvent.DeviceRefreshEvent(1);
        event.deviceId = getIotDeviceId();
        RxBus.get().send(event);

        try {
            // The target is looked up by name at run time. If the class is absent, the exception
            // is only printed and no screen opens, but the refresh event above has already been
            // sent.
            startActivity(new Intent(this, Class.forName("com.ixtero.gplus.ui.mall.main.MallActivity")));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getIotDeviceId() {
        return deviceBean.getDeviceId();
    }

    /**
     * Nothing is sent until the user confirms. Cancel does nothing and lets the dialog close.
     */
    private void showUnbindDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleRes(R.string.iot_device_unbind);
        dialog.setLeftTextRes(R.string.cancel);
        dialog.setRightTextRes(R.string.confirm);
        dialog.setContentRes(R.string.confirm_unbind);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View v) {
                presenter.unbindDevice(getIotDeviceId());
            }

            @Override
            public void onCancel(View v) {

            }
        });
        dialog.show();
    }
}
