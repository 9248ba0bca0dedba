/*
 * Posts feedback text with a mobile number to the secondary server and shows loading around the
 * call. On 200 it reports success and closes the view, which must therefore be an Activity.
 */
package com.ixtero.gplus.ui.account.personal.update;

import android.app.Activity;

import com.ixtero.common.util.ToastUtil;
import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.gplus.ui.account.personal.view.PlaceholderView;

public class ComplaintPresenter extends BasePresenter<PlaceholderView> {
    public void addComplaint(String content, String mobileNo) {
        view.showLoading();
        SecondaryServerRequest.post( "/user/addComplaint", RequestParams.buildFeedback(content, mobileNo), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                view.hideLoading();
                // Any other code toasts the mapped server message through the application context
                // and leaves the page open.
                if (bean.getCode() == 200) {
                    showSubmitSuccess();
                    ((Activity) view).finish();
                } else {
                    ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(bean.getCode(), bean.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                // The network error is shown before loading is hidden.
                showNetError();
                view.hideLoading();
            }
        });
    }
}
