/*
 * Serves both an order-detail screen and a logistics screen. Attaching an order-detail view
 * fetches the order and prepares the payment choices, while attaching a logistics view fetches
 * express data only when the screen has none. Each call posts through SecondaryServerRequest, and
 * its callbacks hide loading and treat code 200 as success. Methods cast the view field to the
 * screen interface or Activity they need, so each must run only while such a view is attached.
 * payType, payments and the two payment-result fields are state shared by the payment calls.
 */
package com.ixtero.gplus.ui.mall.order.detail.presenter;

import android.app.Activity;
import android.view.View;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.bean.OrderDetailBean;
import com.ixtero.gplus.bean.OrderGroupInfoBean;
import com.ixtero.gplus.bean.PayAliBean;
import com.ixtero.gplus.bean.PayWXBean;
import com.ixtero.gplus.bean.PaymentBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.order.delivery.LogisticsTrackingActivity;
import com.ixtero.gplus.ui.mall.order.delivery.logistics.LogisticsTrackingView;
import com.ixtero.gplus.ui.mall.order.detail.view.OrderDetailView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.net.request.RequestParams;
import com.ixtero.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenter extends BasePresenter<BaseView> {
    /**
     * Starts as the Alipay app_id, the entry buildPaymentMethods marks selected, so the default
     * choice and the default selection agree; both payment requests send this value as the pay
     * type.
     */
    private String payType = "alipay_app";
    private List<PaymentBean.DataBean.PaymentsBean> payments = new ArrayList<>();

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return this.payType;
    }

    /**
     * A view implementing neither interface gets only the base attach and no requests.
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);

        if (view instanceof OrderDetailView) {
            loadOrderDetail(true);
            showPaymentMethods();
        }
        if (view instanceof LogisticsTrackingView) {
            // The logistics view must also be a LogisticsTrackingActivity; any other
            // implementation of the interface fails here with ClassCastException.
            LogisticsTrackingActivity logisticsTrackingActivity = (LogisticsTrackingActivity) view;
            // Only a null list triggers the fetch; an empty list counts as already loaded.
            if (logisticsTrackingActivity.getExpressList() == null) {
                loadLogisticsInfo(((LogisticsTrackingView) view).getOrderId());
            }
        }
    }

    /**
     * Does nothing unless view is an OrderDetailView. showProgress affects only the opening
     * spinner, while hideLoading runs in every outcome.
     */
    public void loadOrderDetail(boolean showProgress) {
        if (view instanceof OrderDetailView) {
            if (showProgress) {
                view.showLoading();
            }

            // The order key sent is the view's getOrderTime() value, passed as the first argument
            // of buildOrderDetail together with the user id.
            SecondaryServerRequest.post("/user/findOrderDetail", RequestParams.buildOrderDetail(((OrderDetailView) view).getOrderTime(), getUserId()), OrderDetailBean.class, new HttpCallback<OrderDetailBean>() {
                @Override
                public void onSuccess(OrderDetailBean t) {
                    view.hideLoading();

                    // Any code other than 200 calls setRefreshing(true) and toasts the text
                    // ResponseMessages derives from the code and the server message; a transport
                    // failure also calls setRefreshing(true).
                    if (t.getCode() == 200) {
                        ((OrderDetailView) view).showOrderDetail(t.getData());
                    } else {
                        ((OrderDetailView) view).setRefreshing(true);
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(t.getCode(), t.getMessage()));
                    }

                }

                @Override
                public void onFailure() {
                    ((OrderDetailView) view).setRefreshing(true);
                    showNetError();
                    view.hideLoading();
                }

            });
        }
    }

    /**
     * Casts view without a check, so it needs an attached OrderDetailView; the first request
     * argument is the view's getPayAmount() value.
     */
    public void addGoodsToCart() {
        view.showLoading();

        SecondaryServerRequest.post("/user/cart/cart/addGoodsCartByOrderId", RequestParams.buildOrderCancel(((OrderDetailView) view).getPayAmount(), getUserId()), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean t) {
                view.hideLoading();

                // Other codes show the server's raw message rather than a ResponseMessages text.
                if (t.getCode() == 200) {
                    ((OrderDetailView) view).confirmReceipt();
                } else {
                    view.showMessage(t.getMessage());
                }
            }

            @Override
            public void onFailure() {
                showNetError();
                view.hideLoading();
            }
        });
    }

    /**
     * Uses the overload that takes an Activity, so view must be an Activity as well as a
     * LogisticsTrackingView; no spinner is shown here, though hideLoading is still called.
     */
    public void loadLogisticsInfo(String orderId) {
        SecondaryServerRequest.post((Activity) view, "/user/findOrderDetail", RequestParams.buildOrderDetail(orderId, getUserId()), OrderDetailBean.class, new HttpCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean t) {
                view.hideLoading();

                // getData() is dereferenced on code 200, so a successful response must carry data;
                // the express list inside it is passed on as is.
                if (t.getCode() == 200) {
                    ((LogisticsTrackingView) view).showExpressList(t.getData().getListExpress());
                } else {
                    ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(t.getCode(), t.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                showNetError();
                view.hideLoading();
            }
        });
    }

    /**
     * The first request argument is the view's getAddress() value, so an OrderDetailView must be
     * attached.
     */
    public void cancelOrder() {
        view.showLoading();

        SecondaryServerRequest.post("/user/orderCancel", RequestParams.buildOrderCancel(((OrderDetailView) view).getAddress(), getUserId()), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean t) {
                view.hideLoading();

                // finish() only schedules the close and does not end this method, so the silent
                // detail reload and the refresh broadcast still run after it.
                if (t.getCode() == 200) {
                    ((OrderDetailView) view).showCountdown(View.GONE);
                    showToast(R.string.cancel_success);
                    ((Activity) view).finish();
                    loadOrderDetail(false);
                    notifyOrderRefresh();
                } else {
                    view.showMessage(t.getMessage());
                }
            }

            @Override
            public void onFailure() {
                showNetError();
                view.hideLoading();
            }
        });
    }

    /**
     * Subscribers to OrderRefreshEvent on RxBus receive this; updateOrderState sends the same
     * event directly.
     */
    private void notifyOrderRefresh() {
        RxBus.get().send(new BusEvent.OrderRefreshEvent());
    }

    /*********************************
     * pay
     **********************************/
    private String alipayOrderInfo;

    /**
     * Both payment fields are cleared first. When wxPayEvent is true, showWxPay gets this
     * request's Alipay info and null for the WeChat data; when false, the info is only stored. A
     * non-200 code or a failure leaves alipayOrderInfo null.
     */
    public void payByAlipay(final boolean wxPayEvent) {
        view.showLoading();
        wxPayData = null;
        alipayOrderInfo = null;

        SecondaryServerRequest.post("/user/orderPay", RequestParams.buildPayment(((OrderDetailView) view).getOrderNo(), payType, ((OrderDetailView) view).getOrderStatus(), getUserId()), PayAliBean.class, new HttpCallback<PayAliBean>() {
            @Override
            public void onSuccess(PayAliBean t) {
                view.hideLoading();
                if (t.getCode() == 200) {
                    alipayOrderInfo = t.getData();
                    if (wxPayEvent) {
                        ((OrderDetailView) view).showWxPay(alipayOrderInfo, wxPayData, payType);
                    }
                } else {
                    view.showMessage(t.getMessage());
                }
            }

            // A failure here shows a fixed network message through showMessage instead of calling
            // showNetError.
            @Override
            public void onFailure() {
                view.hideLoading();
                view.showMessage("网络不给力");
            }
        });
    }

    private PayWXBean.DataBean wxPayData;

    /**
     * Same endpoint and payload as payByAlipay; only the parsed type differs, so the result lands
     * in wxPayData while alipayOrderInfo stays null.
     */
    public void payByWechat(final boolean wxPayEvent) {
        view.showLoading();
        wxPayData = null;
        alipayOrderInfo = null;

        SecondaryServerRequest.post("/user/orderPay", RequestParams.buildPayment(((OrderDetailView) view).getOrderNo(), payType, ((OrderDetailView) view).getOrderStatus(), getUserId()), PayWXBean.class, new HttpCallback<PayWXBean>() {
            @Override
            public void onSuccess(PayWXBean t) {
                view.hideLoading();
                if (t.getCode() == 200) {
                    wxPayData = t.getData();
                    if (wxPayEvent) {
                        ((OrderDetailView) view).showWxPay(alipayOrderInfo, wxPayData, payType);
                    }
                } else {
                    view.showMessage(t.getMessage());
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
     * Returns the presenter's own list, not a copy, so selection changes made by callers are kept
     * here.
     */
    public List<PaymentBean.DataBean.PaymentsBean> getPayments() {
        return this.payments;
    }

    /**
     * Builds the entries first, then calls the view's cancelOrder().
     */
    public void showPaymentMethods() {
        buildPaymentMethods();
        ((OrderDetailView) view).cancelOrder();
    }

    /**
     * Appends two entries, Alipay then WeChat, on each call without clearing the list; only Alipay
     * is selected, and its app_id matches the default payType.
     */
    private void buildPaymentMethods() {
        PaymentBean.DataBean.PaymentsBean alipay = new PaymentBean.DataBean.PaymentsBean();
        alipay.setApp_name("支付宝");
        alipay.setApp_staus("开启");
        alipay.setApp_version("1.0");
        alipay.setApp_id("alipay_app");
        alipay.setApp_rpc_id("alipay_app");
        alipay.setApp_class("ectools_payment_plugin_alipay");
        alipay.setApp_pay_type("true");
        alipay.setApp_display_name("支付宝");
        alipay.setSelect(true);
        alipay.setRes(R.drawable.ic_pay_alipay);
        payments.add(alipay);
        PaymentBean.DataBean.PaymentsBean wechat = new PaymentBean.DataBean.PaymentsBean();
        wechat.setApp_name("微信支付");
        wechat.setApp_staus("开启");
        wechat.setApp_version("1.0");
        wechat.setApp_id("wechat_app");
        wechat.setApp_rpc_id("wechat_app");
        wechat.setApp_class("ectools_payment_plugin_wxpay");
        wechat.setApp_pay_type("true");
        wechat.setApp_display_name("微信");
        wechat.setSelect(false);
        wechat.setRes(R.drawable.ic_pay_wechat);
        payments.add(wechat);
    }

    /**
     * On code 200 the refresh event is broadcast before the screen finishes; other codes toast a
     * ResponseMessages text.
     */
    public void updateOrderState(final int orderStatus, String order_id) {
        view.showLoading();
        SecondaryServerRequest.post("/user/updateOrderState", RequestParams.buildOrderStatus(orderStatus, order_id, getUserId()), ResultBean.class, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean t) {
                view.hideLoading();
                if (t.getCode() == 200) {
                    RxBus.get().send(new BusEvent.OrderRefreshEvent());
                    ((Activity) view).finish();
                } else {
                    ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(t.getCode(), t.getMessage()));
                }

            }

            @Override
            public void onFailure() {
                showNetError();
                view.hideLoading();
            }
        });
    }

    /**
     * Sends only the batch number, to ApiConfig.orderPageGroupPath. Code 200 passes the data to
     * showGroupInfo; any other code just hides loading and shows no message.
     */
    public void loadGroupInfo(String batchNo) {
        view.showLoading();
        SecondaryServerRequest.post(ApiConfig.orderPageGroupPath, RequestParams.buildBatchNumber(batchNo), OrderGroupInfoBean.class, new HttpCallback<OrderGroupInfoBean>() {
            @Override
            public void onSuccess(OrderGroupInfoBean t) {
                view.hideLoading();

                if (t.getCode() == 200) {
                    ((OrderDetailView) view).showGroupInfo(t.getData());
                }
            }

            @Override
            public void onFailure() {
                showNetError();
                view.hideLoading();
            }
        });
    }
}
