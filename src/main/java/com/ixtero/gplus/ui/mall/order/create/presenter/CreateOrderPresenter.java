/*
 * Drives the order-creation screen. On attach it builds a fixed two-entry payment list and starts
 * requests for addresses, coupons and points, and each reply is pushed back into the view. Each
 * request reads its inputs through the view's getters at call time, posts to the secondary server
 * and treats a response code of 200 as success. submitOrder posts the form gathered by
 * buildOrderParams, then either reports a free order or hands the new order to the view for
 * payment. The two pay methods fetch a payment payload for the current order and pass it to
 * launchPayment together with payType.
 */
package com.ixtero.gplus.ui.mall.order.create.presenter;

import com.ixtero.res.util.SpUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.CommitOrderBean;
import com.ixtero.gplus.bean.GoodCouponBean;
import com.ixtero.gplus.bean.InvoiceBean;
import com.ixtero.gplus.bean.PayAliBean;
import com.ixtero.gplus.bean.PayWXBean;
import com.ixtero.gplus.bean.PaymentBean;
import com.ixtero.gplus.bean.ShippingPriceResult;
import com.ixtero.gplus.bean.UserPointsResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.order.create.view.CreateOrderView;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.net.request.RequestParams;
import com.ixtero.util.CodecUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderPresenter extends BasePresenter<CreateOrderView> {

    /**
     * Filled by populatePayments and handed out as the same list object by getPaymentList, so any
     * change made through one holder is seen by the others.
     */
    private List<PaymentBean.DataBean.PaymentsBean> paymentList = new ArrayList<>();
    /**
     * Starts as the app id of the Alipay entry that populatePayments marks as selected; setPayType
     * replaces it, and both pay methods send whatever value it holds when they run.
     */
    private String payType = "alipay_app";

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    @Override
    public void attachView(CreateOrderView mvpView) {
        // The view must be attached before initView and the loaders run, because each of them
        // reads or writes through view; the three requests start back to back and their replies
        // may arrive in any order.
        super.attachView(mvpView);
        mvpView.initView();
        initPayments();
        loadAddresses();
        loadCoupons();
        loadPoints();
    }

    public void loadShippingPrice() {
        // Goods ids and area are read from the view at call time, so running this again after the
        // area changes fetches the freight for the new area.
        String params = RequestParams.buildShippingSelect(view.getGoodsIds(), view.getAreaId());
        SecondaryServerRequest.post("/getGoodListFreightByIdsAndAreaId", params, ShippingPriceResult.class, new HttpCallback<ShippingPriceResult>() {
            @Override
            public void onSuccess(ShippingPriceResult resultBean) {
                if (resultBean.getCode() == 200) {
                    view.showShippingPrice(resultBean.getData());
                } else {
                    // Any code other than 200 shows a freight of 0.00 instead of keeping the
                    // previous value, while a transport failure leaves the view as it was.
                    view.showShippingPrice(0.00);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void loadPoints() {
        // The order amount is sent as its string form, so a double of 99.5 is posted as "99.5".
        SecondaryServerRequest.post("/user/queryIntegral", RequestParams.buildAmount(view.getAmount() + ""), UserPointsResult.class, new HttpCallback<UserPointsResult>() {
            @Override
            public void onSuccess(UserPointsResult pointsResult) {
                if (pointsResult.getCode() == 200) {
                    // The loaded flag is set before the points are shown; code 50004 goes to
                    // onLoginRequired instead, and any other code leaves the view unchanged.
                    view.setPointsLoaded(true);
                    view.showPoints(pointsResult);
                } else if (pointsResult.getCode() == 50004) {
                    view.onLoginRequired();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void loadAddresses() {
        SecondaryServerRequest.post("/user/addressList", RequestParams.buildUserQuery(getUserId()), AddressListBean.class, new HttpCallback<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean addressListBean) {
                if (addressListBean.getCode() == 200) {
                    view.showAddresses(addressListBean);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void loadInvoiceInfo() {
        SecondaryServerRequest.post("/user/getInvoiceInfo", RequestParams.buildUserIdOnly(getUserId()), InvoiceBean.class, new HttpCallback<InvoiceBean>() {
            @Override
            public void onSuccess(InvoiceBean invoiceBean) {
                // Loading is hidden on success, on an error code and on failure alike.
                view.hideLoading();
                if (invoiceBean.getCode() == 200) {
                    // Caches the whole response as JSON in preferences under the member id
                    // followed by key_invoice_data, so each member keeps a separate copy.
                    SpUtil.put(GPlusApp.getContext(), UserSession.getMemberId() + "key_invoice_data", JsonUtil.toJson(invoiceBean));
                    view.hideInvoiceDialog();
                } else {
                    ResponseMessages.getErrorMessage(invoiceBean.getCode(), invoiceBean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    public void loadCoupons() {
        // Coupons use their own goods-id and area getters, not the ones used for freight.
        String params = RequestParams.buildGoodsActivity(view.getCouponGoodsIds(), view.getCouponAreaId());
        SecondaryServerRequest.post(ApiConfig.goodsDetailsCouponsPath, params, GoodCouponBean.class, new HttpCallback<GoodCouponBean>() {
            @Override
            public void onSuccess(GoodCouponBean goodCouponBean) {
                if (goodCouponBean.getCode() == 200) {
                    view.setCouponLoaded(true);
                    if (goodCouponBean != null) {
                        view.showCoupons(goodCouponBean.getData());
                    }
                } else {
                    view.showMessage(goodCouponBean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                // On failure the coupon step still counts as loaded and the view receives null
                // instead of a list; the cast gives the null the list type that showCoupons takes.
                view.setCouponLoaded(true);
                view.showCoupons((List<GoodCouponBean.DataBean>) null);
            }
        });
    }

    public void submitOrder() {
        // An empty address id stops submission with a prompt before any request is made.
        if (view.getAddressId().equals("")) {
            view.showMessage("请选择收货地址");
            return;
        }
        // The button stays disabled after a successful order and is re-enabled only on failure, on
        // a rejected order or when the fallback below reads a message.
        view.setSubmitEnabled(false);
        view.showLoading();
        // The reply is taken as a raw string so that a body which doesn't map to CommitOrderBean
        // can still be read in the catch below.
        SecondaryServerRequest.post("/user/orderSubmit", buildOrderParams(), String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.hideLoading();
                try {
                    CommitOrderBean commitOrderBean = JsonUtil.fromJson(data, CommitOrderBean.class);
                    if (commitOrderBean.getCode() == 200) {
                        view.showMessage("创建订单成功");
                        if (commitOrderBean.getData() != null) {
                            String totalPrice = view.getOrderTotal();
                            // The view's displayed total picks the next step: "0" or "0.00" parses
                            // to zero and shows the created order, while "12.50" opens payment
                            // with the first payment id returned.
                            double ss = Double.parseDouble(totalPrice);
                            if (ss == 0){
                                view.showOrderCreated(totalPrice, commitOrderBean.getData().getOrderId());
                            }else {
                                view.payOrderNow(commitOrderBean.getData().getOrderId(), commitOrderBean.getData().getPayDtIds().get(0));
                            }
                        }
                    } else {
                        view.setSubmitEnabled(true);
                        view.showMessage(commitOrderBean.getMessage());
                    }
                } catch (Exception e) {
                    // Reached when the reply doesn't map to CommitOrderBean or the total isn't a
                    // number; the reply's data field is then shown as the message.
                    try {
                        JSONObject object = new JSONObject(data);
                        view.showMessage(object.getString("data"));
                        view.setSubmitEnabled(true);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure() {
                view.setSubmitEnabled(true);
                view.hideLoading();
                view.showMessage("创建订单失败");
            }
        });
    }


    public void onVisible(boolean hidden) {

    }

    private PayWXBean.DataBean wxPayData;
    private String aliPayData;

    public void payWithAlipay(final boolean isLaunch) {
        view.showLoading();
        // Both cached payloads are cleared first, so launchPayment gets only the one fetched by
        // this call and null for the other.
        wxPayData = null;
        aliPayData = null;
        // The request carries the current payType, the same value that is later passed to
        // launchPayment.
        SecondaryServerRequest.post("/user/orderPay", RequestParams.buildPayment(view.getOrderId(), payType, view.getIpAddress(), getUserId()), PayAliBean.class, new HttpCallback<PayAliBean>() {
            @Override
            public void onSuccess(PayAliBean data) {
                view.hideLoading();
                if (data.getCode() == 200) {
                    aliPayData = data.getData();
                    // With isLaunch false the payload is only stored in aliPayData for later use.
                    if (isLaunch) {
                        view.launchPayment(aliPayData, wxPayData, payType);
                    }
                } else {
                    view.showMessage(data.getMessage());
                }
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                view.showMessage("网络不给力");
            }
        });
    }

    public void payWithWechat(final boolean isLaunch) {
        view.showLoading();
        wxPayData = null;
        aliPayData = null;
        // Same request as payWithAlipay, but the reply is read as PayWXBean and its data is kept
        // in wxPayData.
        SecondaryServerRequest.post("/user/orderPay", RequestParams.buildPayment(view.getOrderId(), payType, view.getIpAddress(), getUserId()), PayWXBean.class, new HttpCallback<PayWXBean>() {
            @Override
            public void onSuccess(PayWXBean data) {
                view.hideLoading();
                if (data.getCode() == 200) {
                    wxPayData = data.getData();
                    if (isLaunch) {
                        view.launchPayment(aliPayData, wxPayData, payType);
                    }
                } else {
                    view.showMessage(data.getMessage());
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
     * Collects the form fields from the view into a map and encodes them with
     * CodecUtils.joinParams; the area id is sent under the shippingIds key.
     */
    private String buildOrderParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("msg", view.getMessage());
        params.put("addressId", view.getAddressId());
        params.put("invoicesId", view.getInvoiceId());
        params.put("point", view.getPoint());
        params.put("couponId", view.getCouponId());
        params.put("ids", view.getCartIds());
        params.put("shippingIds", view.getAreaId());
        params.put("invoicesType", view.getInvoiceType());
        params.put("invoicesTotal", view.getInvoiceTotal());
        params.put("taxpayerNo", view.getTaxpayerNo());
        params.put("email", view.getEmail());
        params.put("purType", view.getPurType());
        params.put("userId", getUserId());
        return CodecUtils.joinParams(params);
    }

    public List<PaymentBean.DataBean.PaymentsBean> getPaymentList() {
        return paymentList;
    }

    public void initPayments() {
        // Each call appends both entries without clearing the list first, so a second call leaves
        // four.
        populatePayments();
        view.showPaymentMethods();
    }

    private void populatePayments() {
        PaymentBean.DataBean.PaymentsBean bean = new PaymentBean.DataBean.PaymentsBean();
        bean.setApp_name("支付宝");
        bean.setApp_staus("开启");
        bean.setApp_version("1.0");
        bean.setApp_id("alipay_app");
        bean.setApp_rpc_id("alipay_app");
        bean.setApp_class("ectools_payment_plugin_alipay");
        bean.setApp_pay_type("true");
        bean.setApp_display_name("支付宝");
        // Alipay is preselected, matching the initial payType of alipay_app.
        bean.setSelect(true);
        bean.setRes(R.drawable.ic_pay_alipay);
        paymentList.add(bean);

        PaymentBean.DataBean.PaymentsBean bean1 = new PaymentBean.DataBean.PaymentsBean();
        bean1.setApp_name("微信支付");
        bean1.setApp_staus("开启");
        bean1.setApp_version("1.0");
        bean1.setApp_id("wechat_app");
        bean1.setApp_rpc_id("wechat_app");
        bean1.setApp_class("ectools_payment_plugin_wxpay");
        bean1.setApp_pay_type("true");
        bean1.setApp_display_name("微信");
        bean1.setSelect(false);
        bean1.setRes(R.drawable.ic_pay_wechat);
        paymentList.add(bean1);
    }
}
