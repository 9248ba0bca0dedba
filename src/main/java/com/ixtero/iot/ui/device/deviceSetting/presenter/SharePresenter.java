/*
 * Fetches a device's share code and drives the share screen's QR image and retry overlay.
 */
package com.ixtero.iot.ui.device.deviceSetting.presenter;

import android.app.Activity;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotDataBean;
import com.ixtero.iot.ui.device.deviceSetting.contract.TimerContract;

/**
 * 分享码Presenter
 */
public class SharePresenter extends BasePresenter<TimerContract> {

    @Override
    public void attachView(TimerContract timerContract) {
        super.attachView(timerContract);
        // Loading on attach means the view must already answer getTimerTitle, with its device
        // parsed, by the time this presenter is attached.
        loadShareQrCode();
    }


    /**
     * 加载分享码
     */
    public void loadShareQrCode() {
        PrimaryServerRequest.post((Activity) view, "/device/shareqrcode",
                "deviceId=" + view.getTimerTitle(), IotDataBean.class, new HttpCallback<IotDataBean>() {
                    @Override
                    public void onSuccess(IotDataBean bean) {
                        if (bean.getCode() == 200) {
                            // The overlay is hidden before the QR is drawn. Every failure path
                            // shows it, so the user can tap it to retry.
                            view.setTimerEnabled(false);
                            // data is the string encoded into the QR, and sysTime is the server
                            // time shown as the date.
                            view.setTimer(bean.getData(), bean.getSysTime());
                        } else {
                            view.setTimerEnabled(true);
                            view.showMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.setTimerEnabled(true);
                        view.showErrorRes(R.string.net_error);
                    }
                });
    }
}
