/*
 * Sends feedback for one device. The device comes from the JSON "device" extra, and its org name
 * is shown as the type. The toolbar "complete" action calls FeedbackPresenter.submitFeedback,
 * which reads this screen through the SettingContract getters. When refreshSettings is called, a
 * success toast is shown and the screen closes.
 */
package com.ixtero.iot.ui.device.deviceSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceListBean;
import com.ixtero.iot.ui.device.deviceSetting.contract.SettingContract;
import com.ixtero.iot.ui.device.deviceSetting.presenter.FeedbackPresenter;

/**
 * <p>Title: DeviceFeedbackActivity</p>
 *
 */

public class DeviceFeedbackActivity extends ToolBarActivity implements SettingContract {
    private FeedbackPresenter presenter;
    private IotDeviceListBean.DataBean deviceBean;
    private TextView typeText;
    private EditText contentEdit;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new FeedbackPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_feedback;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.feedback);
        toolBar.setRightTextRes(R.string.complete);
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submitFeedback();
            }
        });
        deviceBean = JsonUtil.fromJson(getIntent().getStringExtra("device"), IotDeviceListBean.DataBean.class);
        typeText = findViewById(R.id.tv_type);
        contentEdit = findViewById(R.id.et_content);

        // The org name is shown only as a label. Submission uses the device id and the text box,
        // through the getters below.
        typeText.setText(deviceBean.getOrgName());
    }

    @Override
    public String getSettingTitle() {
        // Through this contract method, the presenter receives the device id of the bean, not a
        // title.
        return deviceBean.getDeviceId();
    }

    @Override
    public String getIotDeviceId() {
        // Through this contract method, the presenter receives the feedback text trimmed of
        // surrounding spaces, not an id.
        return contentEdit.getText().toString().trim();
    }

    @Override
    public void refreshSettings() {
        showToast(R.string.submit_success);
        finish();
    }
}
