/*
 * Drives account screens over the secondary server: sending and checking SMS codes, resetting the
 * password and mobile number, binding or unbinding third-party openids, and updating single
 * profile fields. Each method posts one request with a ResultBean callback and treats code 200 as
 * success. Other codes mostly show the server message through ResponseMessages, and network
 * failure shows net_error or showNetError. The attached view is the shared state. Several methods
 * return early unless it is a ProfileView, and bindAccount and updateUserInfo branch on
 * VersionView. Any method that passes or finishes the view as an Activity needs the view to be
 * one.
 */
package com.ixtero.gplus.ui.account.personal.update;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.personal.AccountSecurityActivity;
import com.ixtero.gplus.ui.account.personal.view.ProfileView;
import com.ixtero.gplus.ui.account.personal.view.VersionView;

public class AccountPresenter extends AppUpdatePresenter2 {

    /**
     * Nothing is sent unless the view is a ProfileView. The phone comes from the view and is
     * combined with the given version to build the parameters.
     */
    public void sendVerifyCode(String version) {
        if (!(view instanceof ProfileView)) return;
        SecondaryServerRequest.post((Activity) view, "/sendMsg", RequestParams.buildIdOffset(((ProfileView) view).getPhone(), version), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                // On 200 the fixed value "60" and false are passed to setStatus; any other code
                // shows the mapped error.
                if (bean.getCode() == 200) {
                    ((ProfileView) view).setStatus("60", false);
                } else {
                    view.showMessage(ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                view.showMessage(ResourceUtil.getString(R.string.net_error));
            }
        });
    }

    public void resetPassword(String phone, String passWord, String confirmPassWord) {
        if (!(view instanceof ProfileView)) return;
        SecondaryServerRequest.post((Activity) view, "/user/password/reset",
                RequestParams.buildResetPassword(phone, passWord, confirmPassWord), ResultBean.class, new HttpCallback<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        if (bean.getCode() == 200) {
                            // The session is cleared before the event is sent, so subscribers that
                            // read UserSession on the LoginEvent see no user.
                            UserSession.clearUser();
                            RxBus.get().send(new BusEvent.LoginEvent(true));
                            showToast(ResourceUtil.getString(R.string.modify_psw_success));
                            ((Activity) (view)).finish();
                            // Besides this page, any open AccountSecurityActivity is closed as
                            // well.
                            AppManager.getInstance().finishActivity(AccountSecurityActivity.class);
                        } else {
                            showToast(ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast(ResourceUtil.getString(R.string.net_error));
                    }
                });
    }

    /**
     * 修改手机号码
     */
    public void resetMobile(String oldMobile, String checkCode, String newMobile) {
        // Same ProfileView guard as above. The current user id from getUserId is sent along with
        // the old number, the code and the new number.
        if (!(view instanceof ProfileView)) return;
        SecondaryServerRequest.post((Activity) view, "/user/resetMobile", RequestParams.buildChangeMobile(oldMobile, checkCode, newMobile, getUserId()), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.getCode() == 200) {
                    view.showMessage(ResourceUtil.getString(R.string.reset_phone_success));
                    ((Activity) (view)).finish();
                    AppManager.getInstance().finishActivity(AccountSecurityActivity.class);
                } else {
                    showToast(ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                view.showMessage(ResourceUtil.getString(R.string.net_error));
            }
        });
    }


    /**
     * 微信 qq 解绑和绑定
     *
     * @param relation 解绑还是绑定
     * @param wx       微信 openid
     * @param qq       qq openid
     */
    public void bindAccount(final boolean relation, final String wx, final String qq) {
        // No view type check is made before sending. Loading is shown here and hidden in both
        // callbacks.
        view.showLoading();
        SecondaryServerRequest.post("/user/bindAccount", RequestParams.buildOpenidLogin(relation, wx, qq), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                view.hideLoading();
                if (bean.getCode() == 200) {
                    // relation true means bind. Each openid is stored only if the session has none
                    // yet, so an existing value is not overwritten. The view then receives
                    // whatever the session holds.
                    if (relation) {
                        if (view instanceof VersionView) {
                            Logger.error("wxOpenid:", wx + "");
                            Logger.error("qqOpenid:", qq + "");
                            // Example: session wx empty and qq "q1", called with wx "w2" and qq
                            // null, leaves wx "w2" and qq "q1".
                            if(TextUtils.isEmpty(UserSession.getWxOpenid())) {
                                UserSession.setWxOpenid(wx);
                            }
                            if(TextUtils.isEmpty(UserSession.getQqOpenid())){
                                UserSession.setQqOpenid(qq);
                            }
                            ((VersionView) view).setAddress(UserSession.getWxOpenid(), UserSession.getQqOpenid());
                        }

                    } else {
                        ToastUtil.show(GPlusApp.getContext(), ResourceUtil.getString(R.string.unbind_success));
                        // Unbind clears only the openids passed in non-empty, so unbinding one
                        // account keeps the other stored.
                        if (!TextUtils.isEmpty(wx)) {
                            UserSession.setWxOpenid("");
                        }
                        if (!TextUtils.isEmpty(qq)) {
                            UserSession.setQqOpenid("");
                        }
                        ((VersionView) view).setAddress(UserSession.getWxOpenid(), UserSession.getQqOpenid());
                    }
                } else {
                    ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                showNetError();
                view.hideLoading();
            }
        });
    }

    /**
     * 数据更新
     *
     * @param key   field
     * @param value value
     */
    public void updateUserInfo(final String key, final String value) {
        // Posts one key/value pair. The response is acted on only when the view is a VersionView,
        // whose input is cleared whether or not the update succeeded.
        view.showLoading();
        SecondaryServerRequest.post((Activity) view, "/user/info/update", RequestParams.buildSingleEntry(key, value), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                view.hideLoading();
                if (view instanceof VersionView) {
                    ((VersionView) view).clearInput();
                    // On success the key picks which callback receives the value. The empty key
                    // goes to showError, birthday to showWarning and trueName to showHint; photoId
                    // calls showEmpty. Any other key gets no callback.
                    if (bean.getCode() == 200) {
                        if (key.equals("")) {
                            ((VersionView) view).showError(value);
                        } else if (key.equals("birthday")) {
                            ((VersionView) view).showWarning(value);
                        } else if (key.equals("trueName")) {
                            ((VersionView) view).showHint(value);
                        } else if (key.equals("photoId")) {
                            ((VersionView) view).showEmpty();
                        }
                    } else {
                        view.showMessage(ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                // Failure clears input the same way success does, then shows the network error for
                // any view type.
                if (view instanceof VersionView) {
                    ((VersionView) view).clearInput();
                }
                view.showMessage(ResourceUtil.getString(R.string.net_error));
            }
        });
    }

    public void verifySmsCode(String mobile, String code) {
        // Needs a ProfileView. A 200 result asks the view to refresh; any other code toasts the
        // mapped error.
        if (!(view instanceof ProfileView)) return;
        SecondaryServerRequest.post((Activity) view, "/user/verifySmsCode", RequestParams.buildMobileCodeCheck(mobile, code), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.getCode() == 200) {
                    ((ProfileView) view).refresh();
                } else {
                    showToast(ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                view.showMessage(ResourceUtil.getString(R.string.net_error));
            }
        });
    }
}
