/*
 * Edits a device's disinfection settings: auto mode, or custom mode with an interval from 1 to 24
 * hours. The current state arrives as JSON in the "disinfect" extra, and the device id arrives in
 * the "deviceId" extra. Mode taps and picker commits call
 * DisinfectPresenter.updateDisinfectSettings. startDisinfect redraws the two mode icons and the
 * hour text from disinfectState. bindViews must run before startDisinfect, because startDisinfect
 * uses the views it finds.
 */
package com.ixtero.iot.ui.device.deviceSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.TimePickerDialog;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceStatusBean;
import com.ixtero.iot.ui.device.deviceSetting.contract.DisinfectContract;
import com.ixtero.iot.ui.device.deviceSetting.presenter.DisinfectPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: DeviceDisinfectActivity</p>
 *
 */

public class DeviceDisinfectActivity extends ToolBarActivity implements DisinfectContract {
    private DisinfectPresenter presenter;
    /**
     * Shared state: the click handlers read the interval from it, and startDisinfect draws from
     * it. getDisinfectState also exposes it through the contract.
     */
    private IotDeviceStatusBean.DataBean.HwsBean.DisinfectStateBean disinfectState;
    private ImageView autoModeIcon, customModeIcon;
    private TextView timeText;
    private TimePickerDialog intervalPicker;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new DisinfectPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_disinfect;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.iot_device_disinfect);
       disinfectState = JsonUtil.fromJson(getIntent().getStringExtra("disinfect"), IotDeviceStatusBean.DataBean.HwsBean.DisinfectStateBean.class);

        bindViews();
        List<String> time = new ArrayList<>();
        // The picker rows are the strings "1" to "24". Row index i stands for i + 1 hours.
        for(int i = 1; i <= 24; i++){
            time.add(i + "");
        }
        intervalPicker = new TimePickerDialog(this);
        intervalPicker.setItems(time);
        intervalPicker.setSelectedItem(-1);

        startDisinfect();

        intervalPicker.setOnCommitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intervalPicker.dismiss();
                // The selected index is turned back into hours; for example, index 5 sends 6. A
                // commit always sends custom mode (false).
                presenter.updateDisinfectSettings(false, intervalPicker.getSelectedItem() + 1);
            }
        });

        findViewById(R.id.ll_mode_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the mode that is already selected sends nothing. Switching to auto
                // keeps the stored interval.
                if(!autoModeIcon.isSelected()){
                    presenter.updateDisinfectSettings(true, disinfectState.getDisinfectInterval());
                }
            }
        });
        findViewById(R.id.ll_mode_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!customModeIcon.isSelected()){
                    // An interval of 0 means no custom interval is set yet, so the user must pick
                    // one first. Otherwise the stored interval is sent with custom mode.
                    if(disinfectState.getDisinfectInterval() == 0){
                        showIntervalPicker();
                    }else{
                        presenter.updateDisinfectSettings(false, disinfectState.getDisinfectInterval());
                    }
                }
            }
        });
        findViewById(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIntervalPicker();
            }
        });
    }

    private void showIntervalPicker(){
        // This maps hours to a picker row, the inverse of the commit mapping: 8 hours gives row 7,
        // and 0 hours gives row 0 (1 hour).
        int i = disinfectState.getDisinfectInterval() == 0 ?
                0 : disinfectState.getDisinfectInterval() - 1;
        intervalPicker.setCurrentPosition(i);
        intervalPicker.show();
    }

    public void bindViews(){
        autoModeIcon = findViewById(R.id.iv_auto);
        customModeIcon = findViewById(R.id.iv_custom);
        timeText = findViewById(R.id.tv_time);
    }

    @Override
    public String getIotDeviceId() {
        return getIntent().getStringExtra("deviceId");
    }

    @Override
    public IotDeviceStatusBean.DataBean.HwsBean.DisinfectStateBean getDisinfectState() {
        return disinfectState;
    }

    @Override
    public void startDisinfect() {
        // Exactly one of the two icons ends up selected. That selection is what the click guards
        // test.
        if(disinfectState.isDisinfectAutoMode()){
            autoModeIcon.setSelected(true);
            customModeIcon.setSelected(false);
        }else{
            autoModeIcon.setSelected(false);
            customModeIcon.setSelected(true);
        }
        // Shows the raw interval followed by the hour label, for example 6 becomes "6" plus the
        // label. An unset interval shows 0.
        timeText.setText(disinfectState.getDisinfectInterval() + ResourceUtil.getString(R.string.hour));
    }
}
