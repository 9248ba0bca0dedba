/*
 * Calls the coupon presenter makes: append one coupon row, clear all rows, show or hide the empty
 * state, and show the count.
 */
package com.ixtero.gplus.ui.mall.member.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface CouponView extends BaseView {
    void addCoupon(String couponName, String couponType, int couponQuota, String couponValidity,
                   String limitDesc, String would_spend, String couponId);

    void setEmptyVisible(boolean isShowEmpty);

    void setCouponCount(int couponCount);

    void clearCoupons();
}
