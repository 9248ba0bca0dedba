/*
 * Drives the code-verification step shared by password reset, registration and phone binding.
 * Attaching the view sends an SMS at once. The decoded code from the reply is stored in
 * expectedCode, and submit compares the user's input with it locally. After a match, submit
 * chooses a request from the view's type and password, and each request reports success through
 * setStep with its own step value.
 */
package com.ixtero.gplus.ui.account.register.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ixtero.gplus.bean.ResetPsdBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.account.register.view.ResetPasswordView;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.request.RequestParams;
import com.ixtero.util.CodecUtils;
import com.google.gson.JsonObject;

public class ResetPasswordPresenter  extends BasePresenter<ResetPasswordView> {

    /**
     * Empty means no code is available yet. submit refuses to continue in that state.
     */
    private String expectedCode = "";

    @Override
    public void attachView(ResetPasswordView view) {
        super.attachView(view);
        sendCode();
    }

    public void sendCode() {
        final String phone = view.getPhone();
        String type =  view.getType();

        // Clearing the old code first means that a resend invalidates the earlier code until the
        // new reply arrives. A failed resend leaves no valid code at all.
        expectedCode = "";
        view.setProgressVisibility(View.GONE);

        SecondaryServerRequest.post((Activity)view, "/sendMsg", RequestParams.buildUserType(phone,type), String.class,new HttpCallback<String>() {

            @Override
            public void onSuccess(String result) {
                JsonObject jsonObject = JsonUtil.fromJson(result, JsonObject.class);

                // This endpoint reports success with code 0 and returns the raw JSON as a String,
                // which is parsed here by hand.
                if (jsonObject.get("code").getAsInt() == 0){
                    // the server returns the encoded code, kept for comparing with the user's input
                    String encodedCode = jsonObject.get("data").getAsString();
                    expectedCode = CodecUtils.decodeBase64(encodedCode);
                    view.showMessage("发送成功");
                    // The progress view becomes visible only after a successful send. Every other
                    // path hides it.
                    view.setProgressVisibility(View.VISIBLE);
                    view.onCodeSent();
                }else{
                    view.setProgressVisibility(View.GONE);
                    String error = jsonObject.get("message").getAsString();
                    view.showMessage(error);
                }
            }

            @Override
            public void onFailure() {
                view.showMessage("发送失败");
                view.setProgressVisibility(View.GONE);
            }
        });

    }


    /**
     * Trace: with expectedCode empty, the user is asked to request a code. Input "12345" (length
     * 5) is rejected as incomplete. A 6-or-more-character input must equal expectedCode exactly.
     */
    public void submit() {
        if (TextUtils.isEmpty(expectedCode)) {
            view.showMessage("请获取验证码");
            return;
        }
        String inputCode = view.getInputCode();
        if (inputCode.length()<6){
            view.showMessage("请输入完整的验证码");
            return;
        }else if (! inputCode.equals(expectedCode)){
            view.showMessage("验证码错误");
            return;
        }
        String userType = view.getType();
        String psw = view.getPassword();
        // Type "1" resets the password. Type "2" binds the phone when the password is empty and
        // registers otherwise. Any other type passes verification and sends nothing.
        if ("1".equals(userType)){
            resetPassword();
        }else if ("2".equals(userType)){
            if (psw.equals("")){
                bindPhone();
            }else{
                register();
            }
        }
    }
    private void resetPassword() {
        // The request is built with the login-params builder from the phone and the new password.
        SecondaryServerRequest.post((Activity)view, "/user/password/reset", RequestParams.buildPasswordLogin(view.getPhone(), view.getPassword()),
                ResetPsdBean.class, new HttpCallback<ResetPsdBean>() {
            @Override
            public void onSuccess(ResetPsdBean bean) {
                if (bean.getCode() == 0) {
                    view.showMessage("重置密码成功");
                    // Steps "1", "2" and "3" tell the view which flow succeeded: reset, register
                    // or bind.
                    view.setStep("1");
                }else {
                    view.showMessage(bean.getMessage());
                }
            }
            @Override
            public void onFailure() {
                view.showMessage("网络异常");
            }
        });
    }

    private void register() {
         SecondaryServerRequest.post((Activity)view, "/appRegister", RequestParams.buildLogin(view.getPhone(), view.getPassword()),
                ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.getCode() == 0) {
                    view.setStep("2");
                    view.showMessage("注册成功");
                }else {
                    view.showMessage(bean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                view.showMessage("网络异常");
            }
        });
    }

    public void bindPhone(){
        // The member id comes from the current session, so binding assumes a user is already
        // logged in.
        final String memberId = Integer.toString(UserSession.getMemberId());
        final String phone = view.getPhone();
        // Unlike the other requests, this is a GET that passes no Activity.
        SecondaryServerRequest.get("/index.php/app/passport/bindMobile", RequestParams.buildBindMobile(memberId, phone),
                ResultBean.class, new HttpCallback<ResultBean>() {
                    
                    @Override
                    public void onSuccess(ResultBean bean) {
                        if (bean.getCode() == 0) {
                            view.setStep("3");
                            view.showMessage("绑定手机号成功");
                            // The phone is saved to the session only after the server confirms the
                            // bind.
                            UserSession.setUserTel(phone);
                        } else {
                            view.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showMessage("网络异常");
                    }
                 });
    }
}
