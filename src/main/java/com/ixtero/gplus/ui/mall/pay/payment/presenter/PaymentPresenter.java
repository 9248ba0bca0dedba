/*
 * Keeps the checkout's state for PaymentActivity: the list of payment methods, the selected method
 * id, and the latest order-pay data from the server. Attaching a view fills two built-in methods
 * and prefetches Alipay data. requestAliPayOrder and requestWxPayOrder clear the cached data, post
 * the same request, and store the matching result type. With doAfter set, they hand the data
 * straight back to the view's showWechatPayData.
 */
package com.ixtero.gplus.ui.mall.pay.payment.presenter;

import com.ixtero.net.request.RequestParams;
import com.ixtero.gplus.R;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.bean.PayAliBean;
import com.ixtero.gplus.bean.PayWXBean;
import com.ixtero.gplus.bean.PaymentBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.pay.payment.view.PaymentView;

import java.util.ArrayList;
import java.util.List;

public class PaymentPresenter extends BasePresenter<PaymentView> {

    /**
     * The activity's adapter holds this same list object, so entries added here show up after the
     * view refreshes.
     */
    private List<PaymentBean.DataBean.PaymentsBean> payments;
    /**
     * This default matches the Alipay entry that addDefaultPayments marks as selected.
     */
    private String selectedAppId = "alipay_app";
    // alipay order info
    private String payInfo;
    /**
     * After any request starts, both payInfo and wxPayData are null. On success, only the field
     * for the requested method is set again.
     */
    private PayWXBean.DataBean wxPayData;

    public String getPayInfo() {
        return payInfo;
    }

    public PayWXBean.DataBean getWxPayData() {
        return wxPayData;
    }

    public void setPayType(String appId) {
        selectedAppId = appId;
    }

    public String getPayType() {
        return selectedAppId;
    }

    public PaymentPresenter() {
        payments = new ArrayList<>();
    }

    @Override
    public void attachView(PaymentView view) {
        super.attachView(view);
        // 使用默认的支付List
        refreshPayments();
        requestAliPayOrder(false);
    }

    public List<PaymentBean.DataBean.PaymentsBean> getPayments() {
        return payments;
    }

    public void refreshPayments() {
        addDefaultPayments();
        view.dismissLoading();
    }

    public void requestAliPayOrder(final boolean doAfter) {
        view.showLoading();
        // Clearing both fields before the request means the activity's pay button sees no cached
        // data while a request is in flight or after one fails, so it fetches again.
        wxPayData = null;
        payInfo = null;
        // Both request methods post to the same path with the current selectedAppId; only the bean
        // type used to parse the response differs.
        SecondaryServerRequest.post("/user/orderPay",
                RequestParams.buildPayment(view.getOrderId(), selectedAppId, view.getIpAddress(), getUserId()),
                PayAliBean.class, new HttpCallback<PayAliBean>() {
                    @Override
                    public void onSuccess(PayAliBean response) {
                        view.hideLoading();
                        // A non-200 code shows the server's message and leaves payInfo null.
                        if (response.getCode() == 200) {
                            payInfo = response.getData();
                            // doAfter true comes from the pay button and launches payment
                            // immediately; false only caches the data for a later tap.
                            if (doAfter)
                                view.showWechatPayData(payInfo, wxPayData, selectedAppId);
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        view.showMessage("网络不给力");
                    }
                });
    }

    public void requestWxPayOrder(final boolean doAfter) {
        view.showLoading();
        wxPayData = null;
        payInfo = null;
        SecondaryServerRequest.post("/user/orderPay",
                RequestParams.buildPayment(view.getOrderId(), selectedAppId, view.getIpAddress(), getUserId()),
                PayWXBean.class, new HttpCallback<PayWXBean>() {
                    @Override
                    public void onSuccess(PayWXBean response) {
                        view.hideLoading();
                        if (response.getCode() == 200) {
                            // The WeChat prepay fields are stored here, and showWechatPayData
                            // copies them into the PayReq.
                            wxPayData = response.getData();
                            if (doAfter)
                                view.showWechatPayData(payInfo, wxPayData, selectedAppId);
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                        view.showMessage("网络不给力");
                    }
                });
    }

    /**
     * This maps the selected id to a label; for example, "wechat_app" gives "微信支付", and any id
     * other than the two known ones gives "无".
     */
    public String getPayName() {
        if ("alipay_app".equals(selectedAppId)) {
            return "支付宝支付";
        } else if ("wechat_app".equals(selectedAppId)) {
            return "微信支付";
        } else {
            return "无";
        }
    }

    /**
     * This adds Alipay first, marked selected, then WeChat, unselected, each with its drawable for
     * the list icon.
     */
    private void addDefaultPayments() {
        // 支付宝
        PaymentBean.DataBean.PaymentsBean payment = new PaymentBean.DataBean.PaymentsBean();
        payment.setApp_name("支付宝支付");
        payment.setApp_staus("开启");
        payment.setApp_version("1.0");
        payment.setApp_id("alipay_app");
        payment.setApp_rpc_id("alipay_app");
        payment.setApp_class("ectools_payment_plugin_alipay");
        payment.setApp_pay_type("true");
        payment.setApp_display_name("支付宝");
        payment.setSelect(true);
        payment.setRes(R.drawable.ic_pay_alipay);
        payments.add(payment);
        // 微信
        payment = new PaymentBean.DataBean.PaymentsBean();
        payment.setApp_name("微信支付");
        payment.setApp_staus("开启");
        payment.setApp_version("1.0");
        payment.setApp_id("wechat_app");
        payment.setApp_rpc_id("wechat_app");
        payment.setApp_class("ectools_payment_plugin_wxpay");
        payment.setApp_pay_type("true");
        payment.setApp_display_name("微信");
        payment.setSelect(false);
        payment.setRes(R.drawable.ic_pay_wechat);
        payments.add(payment);
    }
}
