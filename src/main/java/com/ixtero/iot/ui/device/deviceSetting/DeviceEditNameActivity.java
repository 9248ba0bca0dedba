package com.ixtero.iot.ui.device.deviceSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceListBean;
import com.ixtero.iot.ui.device.deviceSetting.contract.DeviceNameContract;
import com.ixtero.iot.ui.device.deviceSetting.presenter.RenamePresenter;

/**
 * <p>Title: DeviceEditNameActivity</p>
 *
 */

public class DeviceEditNameActivity extends ToolBarActivity implements DeviceNameContract {
    private IotDeviceListBean.DataBean deviceBean;
    private RenamePresenter presenter;
    private EditText nameEdit;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new RenamePresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_edit_name;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views must be bound before the bean is read, because the lines below write into
        // nameEdit.
        bindViews();
        toolBar.setTitleRes(R.string.iot_device_edit_name);
        deviceBean = JsonUtil.fromJson(getIntent().getStringExtra("device"), IotDeviceListBean.DataBean.class);
        if(deviceBean != null){
            nameEdit.setText(deviceBean.getDeviceName());
            // Here getIotDeviceId() returns the trimmed text of the edit box, so the cursor goes to
            // its end; if the name has trailing spaces, the position is shorter than the text.
            nameEdit.setSelection(getIotDeviceId().length());
        }
    }

    public void bindViews(){
        nameEdit = findViewById(R.id.et_pwd);
        toolBar.setRightTextRes(R.string.complete);
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.renameDevice();
            }
        });
    }

    /**
     * In this class getIotDeviceId() returns the name typed in the edit box, and getDeviceName()
     * returns the device id from the bean.
     */
    @Override
    public String getIotDeviceId() {
        return nameEdit.getText().toString().trim();
    }

    @Override
    public String getDeviceName() {
        return deviceBean.getDeviceId();
    }

    @Override
    public void setDeviceName(String name) {
        // Type 2 is the rename event; the settings screen matches it on deviceId and updates its
        // copy of the name.
        BusEvent.DeviceRefreshEvent event = new BusEvent.DeviceRefreshEvent(2);
        event.name = name;
        event.deviceId = getDeviceName();
        RxBus.get().send(event);
        finish();
    }
}
