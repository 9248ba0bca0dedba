/*
 * Shows one device message's title, content and time, parsed from the JSON string that
 * DeviceMessageOpener passes in the "bean" extra. When the extra is missing or empty, the views
 * keep their layout contents.
 */
package com.ixtero.iot.ui.device.deviceMsg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDeviceMsgBean;
import com.ixtero.iot.ui.device.deviceMsg.presenter.DeviceMessageOpener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceMsgDetailActivity extends ToolBarActivity {

    private DeviceMessageOpener presenter;

    private TextView titleView;
    private TextView timeView;
    private TextView contentView;

    @Override
    protected BasePresenter createPresenter() {
        // DeviceMessageOpener serves only as the required presenter; its one method is static and
        // is not called here.
        presenter = new DeviceMessageOpener();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_msg_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViews();
        toolBar.setTitleRes(R.string.iot_msg_detail);

        String bean = getIntent().getStringExtra("bean");
        // All binding is skipped when the extra is absent or empty.
        if (!TextUtils.isEmpty(bean)) {
            IotDeviceMsgBean.DataBean.ListBean data = JsonUtil.fromJson(bean, IotDeviceMsgBean.DataBean.ListBean.class);
            titleView.setText(data.getAlert());
            contentView.setText(data.getContent());

            // 日期格式化器
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

            // 时间戳转日期
            long timestamp = Long.parseLong(data.getTimestamp());

            // Uses the same pattern as the list; a non-numeric timestamp makes parseLong throw
            // before this line.
            timeView.setText(dateFormat.format(new Date(timestamp)));
        }
    }

    public void findViews() {
        titleView = (TextView) findViewById(R.id.tv_msg_title);
        timeView = (TextView) findViewById(R.id.tv_msg_time);
        contentView = (TextView) findViewById(R.id.tv_msg_content);
    }
}
