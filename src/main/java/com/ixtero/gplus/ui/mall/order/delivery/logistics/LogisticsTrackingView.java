/*
 * Declares the contract a logistics-tracking screen offers: it supplies an order id and receives
 * the express list.
 */
package com.ixtero.gplus.ui.mall.order.delivery.logistics;

import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.bean.OrderDetailBean;

import java.util.List;

public interface LogisticsTrackingView extends BaseView {
    String getOrderId();

    void showExpressList(List<OrderDetailBean.DataBean.ListExpressBean> expressList);
}
