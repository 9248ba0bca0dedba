/*
 * Asks the server how many coupons the signed-in user can receive, using only the web session
 * token, and shows or hides the view's loading indicator from the answer. A 200 response with a
 * non-zero count shows it. A non-200 code, a zero count or a failed request hides it.
 */
package com.ixtero.gplus.ui.mall.main.presenter;

import com.ixtero.gplus.bean.ReceiveCouponBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.main.view.LoadingView;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.request.RequestParams;

public class CouponPresenter extends BasePresenter<LoadingView> {
    public void checkCoupons() {
        SecondaryServerRequest.get("/glz-api/personal/receiveCoupons", RequestParams.buildTokenOnly(UserSession.getSessionWeb()), ReceiveCouponBean.class, new HttpCallback<ReceiveCouponBean>() {
            @Override
            public void onSuccess(ReceiveCouponBean bean) {
                // couponSize stays 0 unless the code is 200, so getData() is only read on success.
                // For example, code 500 hides the indicator.
                int couponSize = 0;
                if (bean.getCode() == 200) {
                    couponSize = bean.getData().getCount();
                }
                view.setLoadingVisible(couponSize != 0);
            }

            @Override
            public void onFailure() {
                view.setLoadingVisible(false);
            }
        });
    }
}
