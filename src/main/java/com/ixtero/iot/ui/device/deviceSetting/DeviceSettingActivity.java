/*
 * Device settings menu. It parses the device from the JSON "device" extra and opens a sub-screen
 * for each menu row. Most sub-screens receive the current bean re-serialised as JSON. Mode, user
 * and disinfect screens receive only the device id. An RxBus subscription listens for
 * DeviceRefreshEvent, and a rename (type 2) for this device updates the local bean's name. The
 * subscription is released in onDestroy.
 */
package com.ixtero.iot.ui.device.deviceSetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceListBean;
import com.ixtero.iot.ui.device.deviceSetting.presenter.DisinfectPresenter;
import com.ixtero.iot.ui.device.deviceSetting.presenter.ModePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * <p>Title: DeviceSettingActivity</p>
 *
 */

public class DeviceSettingActivity extends ToolBarActivity implements View.OnClickListener {
    /**
     * Mutable copy of the device. Rename events change its name, and getDeviceExtra serialises it
     * for the sub-screens.
     */
    private IotDeviceListBean.DataBean deviceBean;
    private Disposable subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.iot_device_menu);
        deviceBean = JsonUtil.fromJson(getIntent().getStringExtra("device"), IotDeviceListBean.DataBean.class);

        // The disinfect row and its divider are shown, and get a listener, only for devices whose
        // H5 name is "fridge467". For any other device the row keeps its layout visibility and has
        // no handler.
        if("fridge467".equals(deviceBean.getH5Name())){
            View killView = findViewById(R.id.ll_kill);
            killView.setVisibility(View.VISIBLE);
            killView.setOnClickListener(this);
            findViewById(R.id.v_kill).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.ll_mode).setOnClickListener(this);
        findViewById(R.id.ll_manager).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_edit_name).setOnClickListener(this);
        findViewById(R.id.ll_delete).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_feedback).setOnClickListener(this);

        // The subscription starts in initData and lives until onDestroy, so renames made on child
        // screens reach this screen while it sits in the back stack.
        subscribeRefreshEvent();
    }

    private void subscribeRefreshEvent() {
        subscription = RxBus.get().toFlowable(BusEvent.DeviceRefreshEvent.class)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object t) {
                        onRefreshEvent((BusEvent.DeviceRefreshEvent) t);
                    }

                    public void onRefreshEvent(BusEvent.DeviceRefreshEvent event) {
                        // Only type 2 (rename) is handled. Type 1 events, such as the one
                        // DeviceDeleteActivity sends, are ignored. The id check keeps renames of
                        // other devices from touching this bean.
                        if (event.type == 2
                                && event.deviceId.equals(deviceBean.getDeviceId())) {
                            deviceBean.setDeviceName(event.name);
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_mode) {
            // Mode and disinfect screens are started through the presenters' static helpers with
            // only the device id, not the JSON bean.
            ModePresenter.startModeActivity(this, deviceBean.getDeviceId());
        } else if (id == R.id.ll_manager) {
            Intent intent = new Intent(this, DeviceUserActivity.class);
            intent.putExtra("deviceId", deviceBean.getDeviceId());
            startActivity(intent);
        } else if (id == R.id.ll_share) {
            Intent intent = new Intent(this, DeviceShareActivity.class);
            // The local bean is forwarded as JSON, so a name changed by a rename event is passed
            // to child screens.
            intent.putExtra("device", getDeviceExtra());
            startActivity(intent);
        } else if (id == R.id.ll_kill) {
            DisinfectPresenter.startDisinfectActivity(this, deviceBean.getDeviceId());
        } else if (id == R.id.ll_edit_name) {
            Intent intent = new Intent(this, DeviceEditNameActivity.class);
            intent.putExtra("device", getDeviceExtra());
            startActivity(intent);
        } else if (id == R.id.ll_delete) {
            Intent intent = new Intent(this, DeviceDeleteActivity.class);
            intent.putExtra("device", getDeviceExtra());
            startActivity(intent);
        } else if (id == R.id.ll_about) {
            Intent intent = new Intent(this, DeviceAboutActivity.class);
            intent.putExtra("device", getDeviceExtra());
            startActivity(intent);
        } else if (id == R.id.ll_feedback) {
            Intent intent = new Intent(this, DeviceFeedbackActivity.class);
            intent.putExtra("device", getDeviceExtra());
            startActivity(intent);
        }
    }

    /**
     * The bean is serialised at click time, so it always reflects the latest applied rename.
     */
    public String getDeviceExtra(){
        return JsonUtil.toJson(deviceBean);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The bus subscription is released so it does not outlive the activity.
        RxBus.get().unSubscribe(subscription);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
