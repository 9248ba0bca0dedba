/*
 * Adds WeChat and QQ sign-in to BasePresenter and is the base of the login presenter. attachView
 * creates the WeChat API and the Tencent client only for a LoginView or VersionView, so
 * loginWithWeChat and loginWithQq need one of those attached first. A QQ login ends in
 * QqLoginListener, which reads the openid. On a login view it calls loginWithOpenId, which posts
 * the openid and then logs in, opens the account-binding screen or shows an error. bindAndLogin
 * posts a phone number and code, together with platform and openid, read from a ProfileView.
 */
package com.ixtero.gplus.ui.account.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.LoginResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.account.login.view.LoginView;
import com.ixtero.gplus.ui.account.personal.AccountSecurityActivity;
import com.ixtero.gplus.ui.account.personal.view.ProfileView;
import com.ixtero.gplus.ui.account.personal.view.VersionView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What: 第三方登录Presenter
 */
public class ThirdPartyLoginPresenter extends BasePresenter<BaseView> {

    /**
     * Stays null unless attachView received a LoginView or VersionView.
     */
    private IWXAPI wxApi;
    /**
     * Created in attachView under the same condition as wxApi, so loginWithQq needs the same kind
     * of view.
     */
    Tencent tencent;//qq登录
    /**
     * One listener instance serves both tencent.login and onQqActivityResult, so a result
     * delivered through the activity result reaches the same handler.
     */
    QqLoginListener qqListener = new QqLoginListener();//qq登录回调监听

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // For any other view type neither client is created, and the WeChat and QQ login methods
        // cannot be used.
        if (view instanceof LoginView  || view instanceof VersionView) {
            //微信登录
            wxApi = WXAPIFactory.createWXAPI(GPlusApp.getContext(), "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            //qq登录
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", GPlusApp.getContext());
        }
    }

    /**
     * 根据openId登录
     *
     * @param platform ""代表qq
     */
    public void loginWithOpenId(String platform, final String openid) {
        // Callers pass "" as platform for QQ, as QqLoginListener does.
        view.showLoading();

        String url = "/appLoginByOpenId";
        String params = RequestParams.buildThirdPartyLogin(platform, openid);
        // The reply is requested as a raw String, so code and message can be read before deciding
        // whether to parse it into LoginResultBean.
        SecondaryServerRequest.post(url, params, String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();

                // Loading is already hidden, but the reply is used only for a LoginView, because
                // the branches below cast the view to an Activity.
                if (!(view instanceof LoginView)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a field is absent; the catch
                    // below only prints it, so the user sees no message.
                    final int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("message");

                    if (code == 200) {
                        // On 200 the full body is parsed again with Gson into the same bean the
                        // other login flows pass to handleLoginResult.
                        LoginResultBean loginResultBean = new Gson().fromJson(result, LoginResultBean.class);
                        handleLoginResult(loginResultBean);
                    } else if (code == 10017) {     //跳转绑定页面
                        // For 10017 the data field is passed on as UNIONID together with the
                        // openid to AccountSecurityActivity, and the current activity finishes so
                        // back does not return here.
                        String unionId = jsonObject.getString("data");
                        Intent i = new Intent((Activity) view, AccountSecurityActivity.class);
                        i.putExtra(AppConstants.activityTypeKey, 16);
                        i.putExtra(AppConstants.titleKey, ResourceUtil.getString(R.string.bind_moblie));
                        i.putExtra("UNIONID", unionId);
                        i.putExtra("qqOpenid", openid);
                        ((Activity) view).startActivity(i);
                        ((Activity) view).finish();
                    } else {
                        ToastUtil.showToast(GPlusApp.getContext(), ResponseMessages.getErrorMessage(code, msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                // A failed request also clears the stored user session before reporting the
                // failure.
                UserSession.clearUser();
                view.showMessage("登录失败");
            }
        });
    }

    /**
     * 调用微信登录
     */
    public void loginWithWeChat() {
        // 微信登录
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        // No callback for the WeChat reply is registered in this class.
        wxApi.sendReq(req);
    }

    /**
     * qq登录
     */
    public void loginWithQq() {
        // A login is started only when there is no valid session. With a valid session it just
        // prints a line, so no openid is delivered and loginWithOpenId is not called.
        if (!tencent.isSessionValid()) {
            tencent.login((Activity) view, "get_user_info", qqListener);
        } else {
            System.out.println("isSessionValid");
        }
    }

    /**
     * The hosting Activity must forward its onActivityResult here so the Tencent SDK can pass the
     * login result to qqListener.
     */
    public void onQqActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    /**
     * 绑定账号并登录
     */
    public void bindAndLogin(String platform, String openid) {
        // Views that are not a ProfileView are ignored, with no message shown.
        if (view instanceof ProfileView) {
            String phone = ((ProfileView) view).getPhone();
            // The verification code is read from the view's getEmail.
            String code = ((ProfileView) view).getEmail();

            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(GPlusApp.getContext(), R.string.pls_input_tel);
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(GPlusApp.getContext(), R.string.pls_input_code);
                return;
            }

            String url = "/appLoginByOpenId";
            String params = RequestParams.buildBindAccount(platform, openid, phone, code);
            // No loading is shown before this request, yet the failure path hides it through a
            // ProfileView cast.
            SecondaryServerRequest.post(url, params, LoginResultBean.class, new HttpCallback<LoginResultBean>() {
                @Override
                public void onSuccess(LoginResultBean result) {
                    // 200 completes the login; any other code becomes a toast with the mapped
                    // error message.
                    if (result.getCode() == 200) {
                        handleLoginResult(result);
                    } else {
                        ToastUtil.showToast(GPlusApp.getContext(), ResponseMessages.getErrorMessage(result.getCode(), result.getMessage()));
                    }
                }

                @Override
                public void onFailure() {
                    ((ProfileView) view).hideLoading();
                    showNetError();
                }
            });
        }
    }

    // 监听
    private class QqLoginListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            Logger.e("onComplete", "onComplete");
            try {
                // The SDK response is turned into text and parsed as JSON; a missing openid throws
                // and is only printed.
                JSONObject json = new JSONObject(o.toString());
                String openId = json.getString("openid");
                // A login view starts the QQ openid login with platform ""; a VersionView receives
                // the openid through setTitle; other views ignore it.
                if (view instanceof LoginView) {
                    loginWithOpenId("", openId);
                } else if (view instanceof VersionView){
                    ((VersionView) view).setTitle("", openId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Errors are only logged; loading is not touched and the user sees nothing.
            Logger.e("onError", uiError.toString());
        }

        @Override
        public void onCancel() {
            // A cancelled QQ login is only logged.
            Logger.e("onCancel", "onCancel");
        }
    }
}
