/*
 * Fetches the user's coupon list and claims a single coupon, pushing the results into the attached
 * CouponView.
 */
package com.ixtero.gplus.ui.mall.member.presenter;

import com.ixtero.gplus.bean.ReceiveCouponBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.member.contract.CouponView;
import com.ixtero.net.request.RequestParams;

public class CouponPresenter extends BasePresenter<CouponView> {


    public void receiveCoupons(String token) {
        // The token is sent as the only parameter. Responses with a code other than 200, and
        // failed requests, leave the view untouched.
        SecondaryServerRequest.get("/glz-api/personal/receiveCoupons", RequestParams.buildTokenOnly(token), ReceiveCouponBean.class, new HttpCallback<ReceiveCouponBean>() {
            @Override
            public void onSuccess(ReceiveCouponBean bean) {
                if (bean.getCode() == 200) {
                    view.setCouponCount(bean.getData().getCount());
                    // A count of zero shows the empty state and skips the list. Otherwise old rows
                    // are cleared before the new ones are added, so repeated calls do not
                    // duplicate coupons.
                    if (bean.getData().getCount() != 0) {
                        view.setEmptyVisible(false);
                        view.clearCoupons();
                        for (ReceiveCouponBean.DataBean.ListBean list : bean.getData().getList()) {
                            // Rows are added in the server's list order; type is passed as an
                            // empty string and quota as 0.
                            view.addCoupon(list.getCouponName(), "", 0, list.getCouponCondition(), list.getCouponName(), list.getExpiryDate(), list.getCouponId());
                        }
                    } else {
                        view.setEmptyVisible(true);
                    }
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void acquireCoupon(String couponId) {
        SecondaryServerRequest.get("/index.php/app/member/acquire_coupon", RequestParams.buildCoupon(couponId), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                // The server's message is shown whatever the response code; a failed request shows
                // nothing.
                view.showMessage(bean.getMessage());
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
