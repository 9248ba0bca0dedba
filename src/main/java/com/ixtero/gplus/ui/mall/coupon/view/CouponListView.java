/*
 * Contract for the screen that lists the user's own coupons; CouponPresenter.loadMyCoupons reads
 * getPage and getPageSize and passes the server total with each batch.
 */
package com.ixtero.gplus.ui.mall.coupon.view;

import com.ixtero.gplus.bean.MyCouponBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface CouponListView extends BaseView {

    void showCouponsFirstPage(List<MyCouponBean.DataBean.ResultBean> coupons, int total);

    void appendCoupons(List<MyCouponBean.DataBean.ResultBean> coupons, int total);

    void showEmpty();

    void stopLoading();

    int getPage();

    int getPageSize();
}
