/*
 * Runs the password login, SMS-code login and code-sending flows of the login screen, on top of
 * the third-party login presenter. Each flow reads input from the attached view cast to LoginView.
 * It validates that input locally and returns early with a message on the first problem. It then
 * posts form-encoded params to the secondary server and handles the reply in an HttpCallback. On a
 * login reply, accepted codes go to handleLoginResult, code 20006 calls the view's
 * onNeedBindAccount, and other codes become toasts. A view implementing LoginView must be attached
 * before any method here runs, or the casts fail.
 */
package com.ixtero.gplus.ui.account.login.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.LoginResultBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.account.login.view.LoginView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.EmailUtils;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.res.util.SpUtil;
import com.ixtero.common.util.ToastUtil;

/**
 * What: 登录相关Presenter
 */
public class LoginPresenter extends ThirdPartyLoginPresenter {

    private Handler handler = new Handler();

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 密码登录
     */
    public void loginWithPassword() {
        // The attached view is cast to LoginView here; a view that does not implement it throws
        // ClassCastException before anything is sent.
        String phone = ((LoginView) view).getMobile();
        String password = ((LoginView) view).getPassword();

        // The checks run in order, so only the first missing field is reported. TextUtils.isEmpty
        // treats null the same as an empty string.
        if (TextUtils.isEmpty(phone)) {
            view.showMessage("请输入用户名");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            view.showMessage("请输入密码");
            return;
        }

        // Loading is shown only after validation passes, so the early returns above never leave it
        // visible.
        view.showLoading();

        String url = "/app_login";
        String params = RequestParams.buildLoginUrlEncoded(phone, password);
        SecondaryServerRequest.post(url, params, LoginResultBean.class, new HttpCallback<LoginResultBean>() {
            @Override
            public void onSuccess(LoginResultBean result) {
                // Every code except 20006 goes to handleLoginResult, including non-200 codes, so
                // those are handled there rather than here. Any exception it throws is caught and
                // ignored.
                if (result.getCode() != 20006) {
                    try {
                        handleLoginResult(result);
                    } catch (Exception e) {

                    }
                } else {
                    //需绑定账号
                    view.hideLoading();
                    ((LoginView) view).onNeedBindAccount();
                }
            }

            @Override
            public void onFailure() {
                // A network failure hides loading and shows the net_error string.
                view.hideLoading();
                view.showMessage(ResourceUtil.getString(R.string.net_error));
            }
        });
    }

    /**
     * 验证码登录
     */
    public void loginWithMobile() {
        String phone = ((LoginView) view).getMobile();
        String code = ((LoginView) view).getCode();
        // The number format is checked with PriceFormatter.isValidMobile, while
        // sendVerificationCode uses EmailUtils.isValidMobile and also checks for an empty number
        // first.
        if (!PriceFormatter.isValidMobile(phone)){
            view.showMessage("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            view.showMessage(ResourceUtil.getString(R.string.pls_input_code));
            return;
        }

        view.showLoading();

        String url = "/app_login_by_mobile";
        String params = RequestParams.buildMobileCode(phone, code);
        SecondaryServerRequest.post(url, params, LoginResultBean.class, new HttpCallback<LoginResultBean>() {
            @Override
            public void onSuccess(LoginResultBean result) {
                // Loading is hidden for every response before the code is inspected, so no branch
                // below needs to hide it.
                view.hideLoading();

                // Code 200 logs in, 20006 asks the view to bind an account, and any other code is
                // turned into a toast by ResponseMessages using the server's own message.
                if (result.getCode() == 200) {
                    handleLoginResult(result);
                } else if (result.getCode() == 20006) {
                    //需绑定账号
                    view.hideLoading();
                    ((LoginView) view).onNeedBindAccount();
                } else {
                    showToast(ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                showNetError();
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {
        // An empty number is reported with pls_input_tel before the format check, so the user sees
        // the more specific prompt.
        String phone = ((LoginView) view).getMobile();
        if (TextUtils.isEmpty(phone)) {
            view.showMessage(ResourceUtil.getString(R.string.pls_input_tel));
            return;
        }

        if (!EmailUtils.isValidMobile(phone)) {
            view.showMessage(ResourceUtil.getString(R.string.pls_input_correct_mobile));
            return;
        }
        //保存当前获取验证码的时间戳
        SpUtil.put(GPlusApp.getContext(), "getCodeLastTimestamp",System.currentTimeMillis());
        // The timestamp saved just above is written before the request is sent, so it records each
        // attempt even if the send later fails.
        String url = "/sendMsg";
        String params = RequestParams.buildSmsSend(phone, "sms_id_verification");
        // This overload takes the view as an Activity, so the view must also be an Activity here.
        // Unlike the login flows, no loading indicator is shown.
        SecondaryServerRequest.post((Activity) view, url, params, ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                // On 200 the button is disabled and the view is told to show "60" with isFinish
                // false. Ticking down and re-enabling the button are left to the view.
                if (result.getCode() == 200) {
                    ((LoginView) view).setCodeButtonEnabled(false);
                    ((LoginView) view).showCountdown("60", false);
                } else {
                    ToastUtil.showToast(GPlusApp.getContext(),ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                // On failure only a message is shown; the button stays enabled, so the user can
                // retry.
                view.showMessage(ResourceUtil.getString(R.string.net_error));
            }
        });
    }

    /**
     * 重新发送验证码
     */
    public void resendCode() {
        //保存当前获取验证码的时间戳
        SpUtil.put(GPlusApp.getContext(), "getCodeLastTimestamp",System.currentTimeMillis());
        // The timestamp is written above before validation, and sendVerificationCode writes it
        // again once validation passes. A resend with an invalid number still updates the stored
        // value.
        sendVerificationCode();
    }
}
