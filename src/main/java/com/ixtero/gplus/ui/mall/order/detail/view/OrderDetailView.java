/*
 * Declares what a screen showing one mall order must do: hand back the order number, status,
 * address, pay amount and time, and accept order details, group info, WeChat pay data, refresh
 * state and a countdown.
 */
package com.ixtero.gplus.ui.mall.order.detail.view;

import com.ixtero.gplus.bean.OrderDetailBean;
import com.ixtero.gplus.bean.OrderGroupInfoBean;
import com.ixtero.gplus.bean.PayWXBean;
import com.ixtero.gplus.mvp.BaseView;

public interface OrderDetailView extends BaseView {
    String getOrderNo();

    String getOrderStatus();
    void cancelOrder();
    void confirmReceipt();
    String getAddress();
    String getPayAmount();

    void showOrderDetail(OrderDetailBean.DataBean mData);

    void showGroupInfo(OrderGroupInfoBean.DataBean mGroupData);

    void showWxPay(String orderNo, PayWXBean.DataBean payData,String payAmount);

    void setRefreshing(boolean isRefreshing);

    void showCountdown(int countdown);

    String getOrderTime();

}
