/*
 * Unbinds a device: posts its id to the unbinding endpoint and, on code 200, tells the view
 * through onResetRequested.
 */
package com.ixtero.iot.ui.device.deviceSetting.presenter;

import android.app.Activity;

import com.ixtero.gplus.bean.BaseBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.device.deviceSetting.contract.ResetContract;

/**
 * 设备解绑Presenter
 */
public class UnbindPresenter extends BasePresenter<ResetContract> {

    /**
     * 取消绑定
     */
    public void unbindDevice(String deviceId) {
        // The reply is requested as a raw String and parsed here. A null parse result is handled
        // the same way as a non-200 code.
        PrimaryServerRequest.post((Activity) view, "/device/unbinding", "deviceId=" + deviceId, String.class, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        BaseBean bean = JsonUtil.fromJson(s, BaseBean.class);
                        if (bean != null && bean.getCode() == 200) {
                            view.onResetRequested();
                        } else {
                            // Any non-200 reply shows this one fixed message, without the server's
                            // text.
                            view.showMessage("解绑失败");
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showErrorRes(R.string.net_error);
                    }
                }
        );
    }
}
