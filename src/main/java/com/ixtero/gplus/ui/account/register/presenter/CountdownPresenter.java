/*
 * Sends a password-reset SMS code and runs a one-second countdown on the get-code button.
 * requestCode validates the phone and posts the send request; only a 200 result calls onCodeSent,
 * which starts the countdown. The countdown is a self-reposting Runnable on a Handler that shares
 * secondsLeft with the presenter, and detachView cancels it.
 */
package com.ixtero.gplus.ui.account.register.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.ixtero.res.util.PriceFormatter;
import com.ixtero.res.util.SpUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.account.register.view.CountdownView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

public class CountdownPresenter extends BasePresenter<CountdownView> {

    /**
     * Remaining seconds, shared between startCountdown and the running task. It goes back to 60
     * when a countdown ends, so a new countdown starts from 60 unless one is still running.
     */
    private int secondsLeft = 60;
    private Handler handler = new Handler();
    private Runnable countdownTask;

    /**
     * Checks for an empty phone before checking the format, so each case shows its own message.
     * Nothing is sent unless both checks pass.
     */
    public void requestCode() {
        if (TextUtils.isEmpty(view.getPhone())) {
            view.showMessage(ResourceUtil.getString(R.string.pls_input_tel));
            return;
        }

        if (!PriceFormatter.isPhoneNumber(view.getPhone())) {
            view.showMessage("请输入正确的手机号");
            return;
        }

        // The last-request time is written before the request goes out, so it is stored even when
        // sending fails. onCodeSent writes it again on success.
        SpUtil.putLong(GPlusApp.getContext(), "getCodeLastTimestamp"
                , System.currentTimeMillis());


        SecondaryServerRequest.post((Activity) view, "/sendMsg", RequestParams.buildSmsSend(view.getPhone(), "sms_reset_pwd"),
                ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getCode() == 200) {
                    onCodeSent();
                } else {
                    view.showMessage(ResponseMessages.getErrorMessage(resultBean.getCode(), resultBean.getMessage()));
                    // Restores the clickable get-code label so the user can retry after a rejected
                    // request.
                    view.setButtonText(GPlusApp.getContext().getString(R.string.get_code), true);
                }
            }

            @Override
            public void onFailure() {
                view.showMessage(ResourceUtil.getString(R.string.net_error));
                view.setButtonText(GPlusApp.getContext().getString(R.string.get_code), true);
            }
        });
    }

    public void onCodeSent() {
        SpUtil.putLong(GPlusApp.getContext(), "getCodeLastTimestamp",System.currentTimeMillis());
        // Passes the current secondsLeft rather than a fixed 60, so a countdown that is still
        // running continues from its value.
        startCountdown(secondsLeft);
    }

    /**
     * Worked trace from 60: the first run decrements to 59 and shows "59S". Each later run fires
     * 1000 ms after the one before. When a run takes 1 down to 0, the second branch at once
     * replaces "0S" with the get-code label and resets the field to 60, so "0S" is never seen. The
     * whole countdown lasts about 59 seconds.
     */
    public void startCountdown(int seconds) {
        secondsLeft = seconds;

        countdownTask = new Runnable() {
            @Override
            public void run() {
                if (secondsLeft > 0) {
                    secondsLeft--;
                    view.setButtonText(secondsLeft+"S",false);
                }

                if (secondsLeft <= 0) {
                    secondsLeft = 60;
                    view.setButtonText(GPlusApp.getContext().getString(R.string.get_code),true);
                } else {
                    // Reposts through the field, so the chain reposts whichever task was stored
                    // last.
                    handler.postDelayed(countdownTask, 1000);
                }
            }
        };
        // The first tick is posted with no delay, so the button changes to "59S" at once.
        handler.post(countdownTask);
    }


    @Override
    public void detachView() {
        // Removes any pending tick so the task no longer calls into the view once the view is
        // detached.
        handler.removeCallbacks(countdownTask);
        super.detachView();
    }
}
