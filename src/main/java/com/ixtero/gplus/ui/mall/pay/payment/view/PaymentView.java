/*
 * Contract for a payment screen: it supplies the client IP and order id, dismisses its loading
 * state, and receives wechat pay data together with the order id and pay type.
 */
package com.ixtero.gplus.ui.mall.pay.payment.view;

import com.ixtero.gplus.bean.PayWXBean;
import com.ixtero.gplus.mvp.BaseView;

public interface PaymentView extends BaseView {

    String getIpAddress();

    String getOrderId();

    void dismissLoading();

    void showWechatPayData(String orderId, PayWXBean.DataBean result, String payType);


}
