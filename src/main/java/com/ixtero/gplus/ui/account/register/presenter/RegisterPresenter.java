/*
 * Validates the registration form fields read from the view, then posts registration and SMS-code
 * requests to the secondary server and reports each outcome back through the view. register checks
 * its inputs in a fixed order and stops at the first failure with a message. On a 200 response it
 * broadcasts the phone and password on the RxBus, then calls the view's success hook. Both
 * requests cast the view to Activity, so the view must be an Activity.
 */
package com.ixtero.gplus.ui.account.register.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.ixtero.res.util.PriceFormatter;
import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.register.view.RegisterView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;

public class RegisterPresenter  extends BasePresenter<RegisterView> {

    private Handler handler = new Handler();

    public void register() {


        final String password = view.getPassword();
        final String phone = view.getPhone();
        String code = view.getCode();

        if (TextUtils.isEmpty(phone)) {
            view.showMessage("请输入手机号");
            return;
        }

        if (!PriceFormatter.isPhoneNumber(phone)) {
            view.showMessage("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            view.showMessage("请输入密码");
            return;
        }

        // Length counts characters, so a five-character password is rejected and a six-character
        // one passes.
        if (password.length() < 6) {
            view.showMessage("密码长度不能少于6位");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            view.showMessage(ResourceUtil.getString(R.string.pls_input_code));
            return;
        }

        // The cast throws if the view is not an Activity; the request starts only after every
        // local check has passed.
        SecondaryServerRequest.post((Activity) view, "/appRegister", RequestParams.buildRegister(phone, password, code), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                // Only code 200 counts as success; any other code is turned into text by
                // ResponseMessages along with the server's own message.
                if (resultBean.getCode() == 200) {
                    view.showMessage(ResourceUtil.getString(R.string.register_success));
                    RxBus.get().send(new BusEvent.RegisterEvent("" + phone, password));
                    view.onRegisterSuccess();
                } else {
                    // This error path uses the base presenter's showToast, while the other
                    // branches call view.showMessage.
                    showToast(ResponseMessages.getErrorMessage(resultBean.getCode(), resultBean.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                // onFailure carries no response code, so every transport failure shows the same
                // network error text.
                view.showMessage(ResourceUtil.getString(R.string.net_error));
            }
        });
    }



    public void sendRegisterCode() {
        final String phone = view.getPhone();

        // Only emptiness is checked here, not the phone-number format that register enforces.
        if (TextUtils.isEmpty(phone)) {
            view.showMessage(ResourceUtil.getString(R.string.pls_input_tel));
            return;
        }
        SecondaryServerRequest.post((Activity) view, "/sendMsg", RequestParams.buildSmsSend(phone, "sms_moblie_register"),
                ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getCode() == 200) {
                    // The view receives the text "60" and false; no timer runs in this presenter.
                    view.setButtonText("60",false);
                } else {
                    view.showMessage(ResponseMessages.getErrorMessage(resultBean.getCode(), resultBean.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                view.showMessage(ResourceUtil.getString(R.string.net_error));
            }
        });
    }

}
