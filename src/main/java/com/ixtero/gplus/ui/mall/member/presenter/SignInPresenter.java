/*
 * Queries the user's member grade and today's sign-in status, and performs the sign-in. Successful
 * (code 200) responses go to the attached SignInView; other outcomes become toasts or log lines.
 * Each method starts one asynchronous request and returns at once. Results arrive through
 * callbacks that use the view set by attachView.
 */
package com.ixtero.gplus.ui.mall.member.presenter;

import android.app.Activity;

import com.ixtero.gplus.bean.IsSignInBean;
import com.ixtero.gplus.bean.ResponseMember;
import com.ixtero.gplus.bean.SignInResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.member.contract.SignInView;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;

public class SignInPresenter extends BasePresenter<SignInView> {

    /**
     * Adds nothing to the base class behavior.
     */
    @Override
    public void attachView(SignInView view) {
        super.attachView(view);
    }

    public void getUserGrade(String accessToken) {
        SecondaryServerRequest.post("/user/getUserGrade", RequestParams.buildUserInfo(accessToken), ResponseMember.class, new HttpCallback<ResponseMember>() {
            @Override
            public void onSuccess(ResponseMember bean) {
                if (bean.getCode() == 200) {
                    view.showMember(bean);
                } else {
                    // A non-200 grade response is only logged with its code. The view is not
                    // updated, and a failed request is ignored entirely.
                    Logger.e("会员", "=====" + bean.getCode());
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }



    public void signIn(final Activity context) {
        // Sent with an empty parameter string, unlike getUserGrade, which passes the access token.
        SecondaryServerRequest.post("/user/signIn", "", SignInResult.class, new HttpCallback<SignInResult>() {
            @Override
            public void onSuccess(SignInResult bean) {
                if (bean.getCode() == 200) {
                    view.showSignInResult(bean.getData());
                } else {
                    // A non-200 response shows the server's message as a toast on the given
                    // activity instead of reaching the view. A failed request shows a fixed
                    // failure toast.
                    ToastUtil.show(context, bean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.show(context, "签到失败");
            }
        });
    }

    /**
     * 验证今日是否签到
     */
    public void checkTodaySignIn(final Activity activity) {
        SecondaryServerRequest.post("/user/todayIsSignIn", "", IsSignInBean.class, new HttpCallback<IsSignInBean>() {
            @Override
            public void onSuccess(IsSignInBean bean) {
                if (bean.getCode() == 200) {
                    view.showTodaySignIn(bean);
                } else {
                    // Same split as signIn, except that a failed request shows nothing.
                    ToastUtil.show(activity, bean.getMessage());
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


}
