/*
 * Contract a coupon-claiming screen implements so CouponPresenter can page its list by
 * getPageNumber, replace or extend it, drop a claimed item and signal the end of data.
 */
package com.ixtero.gplus.ui.mall.coupon.view;

import com.ixtero.gplus.bean.CouponReceiveListBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface CouponReceiveView extends BaseView {
    // 获取页码
    int getPageNumber();

    // 加载一页数据
    void showReceivePage(CouponReceiveListBean.DataBean data);

    // 加载第一页数据
    void showReceiveList(List<CouponReceiveListBean.DataBean.ResultBean> result);

    // 刷新一项数据
    void removeReceivedCoupon(int position);

    // 暂无后续数据
    void showNoMoreData();
}
