/*
 * Runs the checkout screen for one order. It shows the price and order id passed in the launching
 * intent and lists the payment methods held by the presenter. Picking a method makes the presenter
 * prefetch order-pay data without launching a payment. The pay button either uses that cached data
 * or fetches it with doAfter set, and the presenter then calls back into showWechatPayData. An
 * Alipay payment runs on a worker thread and hands its result map to the handler, which opens the
 * result screen. A WeChat payment sends a PayReq through the registered IWXAPI. Back and the
 * toolbar arrow both go through a confirm-to-leave dialog.
 */
package com.ixtero.gplus.ui.mall.pay.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.NetworkUtil;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AuthResult;
import com.ixtero.gplus.bean.PayResult;
import com.ixtero.gplus.bean.PayWXBean;
import com.ixtero.gplus.bean.PaymentBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.order.detail.OrderDetailActivity;
import com.ixtero.gplus.ui.mall.order.myorder.MyOrderActivity;
import com.ixtero.gplus.ui.mall.pay.payment.presenter.PaymentPresenter;
import com.ixtero.gplus.ui.mall.pay.payment.view.PaymentView;
import com.ixtero.gplus.ui.mall.pay.result.PayResultActivity;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PaymentActivity extends ToolBarActivity implements PaymentView {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.lv_payment)
    ListView lvPayment;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private BaseListAdapter paymentAdapter;
    private ConfirmDialog exitDialog;
    private PaymentPresenter presenter;
    private IWXAPI wxApi;
    /**
     * These are message codes that handleMessage switches on; the Alipay worker thread posts its
     * result under SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Logger.e("支付宝code", "====" + resultStatus + "===" + payResult.getResult().toString());
                    Intent intent = new Intent(PaymentActivity.this, PayResultActivity.class);
                    // On success, the order list and order detail screens are finished through
                    // AppManager before the result screen opens.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show(PaymentActivity.this, "支付成功");
                        intent.putExtra("isOk", true);
                        // The time extra is read from the nested timestamp of the result JSON; if
                        // parsing returns null, no time extra is added.
                        JsonObject resultJson = JsonUtil.fromJson(resultInfo, JsonObject.class);
                        if (resultJson != null) {
                            intent.putExtra("time", resultJson.get("alipay_trade_app_pay_response").getAsJsonObject().get("timestamp").getAsString());
                        }
                        intent.putExtra("name", presenter.getPayName());
                        AppManager.getInstance().finishActivity(MyOrderActivity.class);
                        AppManager.getInstance().finishActivity(OrderDetailActivity.class);
                    } else {
                        // "6001" 为用户取消，不跳转结果页
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Returning here skips the result screen and leaves the checkout open,
                            // so the user can choose again.
                            return;
                        } else {
                            ToastUtil.show(PaymentActivity.this, "支付失败");
                        }
                        // Any status other than "9000" or "6001" still opens the result screen,
                        // with isOk false.
                        intent.putExtra("isOk", false);
                    }
                    // Price and order id are copied from this screen's own launching intent, so
                    // the result screen gets the same strings.
                    intent.putExtra("price", getPrice());
                    intent.putExtra("orderId", getOrderId());
                    startActivity(intent);
                    // The checkout is finished after the result screen starts, so back from the
                    // result screen does not return here.
                    finish();
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    Logger.e("支付宝code", "=22===" + resultStatus);
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.show(PaymentActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.show(PaymentActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected BasePresenter createPresenter() {
        loadingDialog.setCancelable(false);
        return presenter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("收银台");
        // The WeChat API is registered with the app id here; wxApi.sendReq in showWechatPayData
        // depends on this registration.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The new presenter's payments list is empty until refreshPayments fills it, and the
        // adapter below holds that same list object.
        presenter = new PaymentPresenter();
        tvPrice.setText(getPrice() + "元");
        // The initial button label names Alipay, which matches the presenter's default
        // selectedAppId of "alipay_app".
        tvCommit.setText("支付宝支付" + getPrice() + "元");
        paymentAdapter = new BaseListAdapter<PaymentBean.DataBean.PaymentsBean>(this, presenter.getPayments(), R.layout.item_pay_list) {
            @Override
            public void convert(ViewHolder holder, final PaymentBean.DataBean.PaymentsBean payment, int position) {
                holder.setText(R.id.tv_pay_name, payment.getApp_display_name());
                holder.setImageResource(R.id.iv_icon, payment.getRes());
                ((ImageView) holder.findView(R.id.iv_select)).setSelected(payment.isSelect());
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the row that is already selected does nothing. Any other row
                        // switches the selection and requests order data for the new method with
                        // doAfter false, which clears the previously cached payInfo and wxPayData.
                        if (!presenter.getPayType().equals(payment.getApp_id())) {
                            selectPayment(payment.getApp_id());
                            if (payment.getApp_id().equals("alipay_app")) {
                                presenter.requestAliPayOrder(false);
                            } else
                                presenter.requestWxPayOrder(false);

                            // This redraws every row so that only the newly chosen method shows
                            // iv_select as selected.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        lvPayment.setAdapter(paymentAdapter);

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected(PaymentActivity.this)) {
                    ToastUtil.show(PaymentActivity.this, "网络断开了");
                    return;
                }
                String orderInfo = presenter.getPayInfo();
                PayWXBean.DataBean wxPayData = presenter.getWxPayData();
                // When both cached values are null, no order data is held: the last request either
                // failed or has not yet returned. A fresh request with doAfter true then launches
                // payment as soon as it succeeds. Otherwise the cached data is used at once.
                if (TextUtils.isEmpty(orderInfo) && wxPayData == null) {
                    if (presenter.getPayType().equals("alipay_app"))
                        presenter.requestAliPayOrder(true);
                    else presenter.requestWxPayOrder(true);
                } else {
                    showWechatPayData(orderInfo, wxPayData, presenter.getPayType());
                }
            }
        });

        // 初始化弹窗
        exitDialog = new ConfirmDialog(this);
        exitDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View v) {
                finish();
            }

            @Override
            public void onCancel(View v) {

            }
        });
        exitDialog.setTitle("确定要离开收银台?");
        exitDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        exitDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        exitDialog.getContentView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Confirm finishes the checkout; cancel has no action of its own.
        exitDialog.setContent("您的订单在30分钟内未完成支付将会被取消，请尽快完成支付.");
        exitDialog.setLeftText("继续支付");
        exitDialog.setRightText("执意离去");
    }

    @Override
    public void showWechatPayData(final String payInfo, PayWXBean.DataBean wxPayData, String payType) {
        // payType picks the SDK: "alipay_app" uses payInfo, "wechat_app" uses wxPayData, and any
        // other value does nothing.
        if ("alipay_app".equals(payType)) {
            // 支付宝支付在子线程中调用
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 does not return until the Alipay flow ends, so it runs on this new
                    // thread and its result map is passed back as an SDK_PAY_FLAG message.
                    PayTask alipay = new PayTask(PaymentActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if ("wechat_app".equals(payType)) {
            // This branch reads every field from wxPayData, so it needs a non-null value, which
            // requestWxPayOrder supplies on a 200 response.
            PayReq req = new PayReq();
            req.appId = wxPayData.getAppid();
            req.partnerId = wxPayData.getPartnerid();
            req.prepayId = wxPayData.getPrepayid();
            req.nonceStr = wxPayData.getNoncestr();
            req.timeStamp = "" + wxPayData.getTimestamp();
            req.packageValue = "Sign=WXPay";
            req.sign = wxPayData.getSign();
            // extData carries the pay name, order id, price and timestamp with the request as a
            // JSON string, the same values the Alipay path puts into the result screen extras.
            JsonObject extJson = new JsonObject();
            extJson.addProperty("name", presenter.getPayName());
            extJson.addProperty("orderId", getOrderId());
            extJson.addProperty("price", getPrice());
            extJson.addProperty("time", "" + wxPayData.getTimestamp());
            req.extData = JsonUtil.toJson(extJson);
            wxApi.sendReq(req);
        }
    }

    @Override
    public String getIpAddress() {
        return NetworkUtil.getIpAddress(this);
    }

    @Override
    public void dismissLoading() {
        // The presenter calls this after refreshPayments, so the list shows the default entries it
        // just added.
        paymentAdapter.notifyDataSetChanged();
    }

    @Override
    public String getOrderId() {
        // This returns null if the launching intent has no orderId extra. The value is sent to the
        // server and passed on to the result screen.
        return getIntent().getStringExtra("orderId");
    }

    public String getPrice() {
        // Price is used as text only; for example, "12.50" gives the labels "12.50元" and
        // "支付宝支付12.50元".
        return getIntent().getStringExtra("price");
    }

    /**
     * The presenter's type is set first, so getPayName below already returns the new method's
     * label. The loop marks only the payment whose app_id equals payId; for example, "wechat_app"
     * deselects Alipay and changes the button to "微信支付" plus the price plus "元".
     */
    public void selectPayment(String payId) {
        presenter.setPayType(payId);
        for (PaymentBean.DataBean.PaymentsBean pay : presenter.getPayments()) {
            pay.setSelect(payId.equals(pay.getApp_id()));
        }
        tvCommit.setText(presenter.getPayName() + getPrice() + "元");
    }

    @Override
    public void onBackPressed() {
        // The first back press only shows the leave dialog; a back press while the dialog is
        // showing falls through to the default behaviour.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void setToolBarListener() {
        super.setToolBarListener();
        // The toolbar arrow always shows the leave dialog instead of closing the screen.
        toolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // This removes any payment result messages still queued when the activity is
            // destroyed, so they are not handled afterwards.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
