/*
 * Sends feedback text for a device to the monitor feedback endpoint. The text comes from the
 * view's getIotDeviceId and, if empty, is rejected with a prompt. Otherwise it is posted with
 * getSettingTitle as the deviceId field. A 200 reply makes the view refresh its settings, and any
 * other code shows the server's message.
 */
package com.ixtero.iot.ui.device.deviceSetting.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotBaseBean;
import com.ixtero.iot.ui.device.deviceSetting.contract.SettingContract;

/**
 * 意见反馈Presenter
 */
public class FeedbackPresenter extends BasePresenter<SettingContract> {

    /**
     * 提交意见反馈
     */
    public void submitFeedback() {
        final String content = this.view.getIotDeviceId();
        // Empty or null content returns before any request is sent.
        if (TextUtils.isEmpty(content)) {
            this.view.showMessage("请输入内容");
            return;
        }
        PrimaryServerRequest.post((Activity) view, "/monitor/insertfeedback",
                "deviceId=" + view.getSettingTitle() + "&content=" + content, IotBaseBean.class,
                new HttpCallback<IotBaseBean>() {
                    @Override
                    public void onSuccess(IotBaseBean bean) {
                        if (bean.getCode() == 200) {
                            view.refreshSettings();
                        } else {
                            view.showMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showErrorRes(R.string.net_error);
                    }
                });
    }
}
