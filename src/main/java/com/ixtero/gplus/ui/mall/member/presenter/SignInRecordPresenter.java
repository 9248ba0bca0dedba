/*
 * Loads the full sign-in detail list with one request and hands a code-200 response, unchanged, to
 * the attached SignInRecordView.
 */
package com.ixtero.gplus.ui.mall.member.presenter;

import android.app.Activity;

import com.ixtero.gplus.bean.SignInRecordBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.member.contract.SignInRecordView;
import com.ixtero.common.util.ToastUtil;

public class SignInRecordPresenter extends BasePresenter<SignInRecordView> {

    @Override
    public void attachView(SignInRecordView view) {
        super.attachView(view);
    }



    public void loadSignInRecords(final Activity activity) {
        // No parameters are sent. A non-200 response shows the server's message as a toast on the
        // given activity. A failed request shows nothing and leaves the view as it was.
        SecondaryServerRequest.post("/user/getAllSignInDetails", "", SignInRecordBean.class, new HttpCallback<SignInRecordBean>() {
            @Override
            public void onSuccess(SignInRecordBean bean) {
                if (bean.getCode() == 200) {
                    view.showSignInRecords(bean);
                } else {
                    ToastUtil.show(activity, bean.getMessage());
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
