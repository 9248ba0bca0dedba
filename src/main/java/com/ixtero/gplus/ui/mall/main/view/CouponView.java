/*
 * Callbacks a coupon screen receives: order status, the coupon list, a coupon count, and error and
 * completion signals.
 */
package com.ixtero.gplus.ui.mall.main.view;

import com.ixtero.gplus.bean.CouponReceiveListBean;
import com.ixtero.gplus.bean.OrderStatusBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

/**
 * Description 优惠券页面View
 */

public interface CouponView extends BaseView {
    /**
     * 展示状态类
     */
    void showOrderStatus(OrderStatusBean orderStatusBean);

    /**
     * 优惠券列表
     */
    void showCoupons(List<CouponReceiveListBean.DataBean.ResultBean> couponList);
    /**
     * 优惠券数量
     */
    void setCouponCount(int countNum);

    void showError();

    void onComplete();
}
