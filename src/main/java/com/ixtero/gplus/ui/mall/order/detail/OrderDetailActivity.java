/*
 * Shows one mall order and drives the follow-up actions on it: payment, cancellation, confirming
 * receipt, evaluation, after-sale requests, logistics and group-buy status. The presenter loads
 * the order and calls showOrderDetail, whose renderOrder fills in the address, goods list, order
 * info and prices, then switches on the numeric order status to set the header text and the two
 * bottom buttons. Several view-interface getters hand the presenter fields that rendering stored
 * (payDtId, orderDbId, orderDetailId), so they hold real values only after an order has been
 * rendered. Payment runs from the bottom payment dialog through the presenter and back into
 * showWxPay. The Alipay task runs on a worker thread and returns its result through a Handler,
 * while the WeChat path sends a pay request. A payment countdown and a group-buy countdown update
 * the header while the page is open.
 */
package com.ixtero.gplus.ui.mall.order.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;
import com.ixtero.common.util.DateUtils;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.NetworkUtil;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.res.util.ViewFactory;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AfterSaleApplyListBean;
import com.ixtero.gplus.bean.AuthResult;
import com.ixtero.gplus.bean.OrderDetailBean;
import com.ixtero.gplus.bean.OrderGroupInfoBean;
import com.ixtero.gplus.bean.PayResult;
import com.ixtero.gplus.bean.PayWXBean;
import com.ixtero.gplus.bean.PaymentBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.TimerCallback;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.mall.aftersale.ApplyAfterSaleServeActivity;
import com.ixtero.gplus.ui.mall.details.DetailsActivity;
import com.ixtero.gplus.ui.mall.evaluation.EvaluateCommitActivity;
import com.ixtero.gplus.ui.mall.order.create.CreateOrderActivity;
import com.ixtero.gplus.ui.mall.order.delivery.LogisticsTrackingActivity;
import com.ixtero.gplus.ui.mall.order.detail.presenter.OrderDetailPresenter;
import com.ixtero.gplus.ui.mall.order.detail.view.OrderDetailView;
import com.ixtero.gplus.ui.mall.order.group.InviteFriendsActivity;
import com.ixtero.gplus.ui.mall.order.myorder.MyOrderActivity;
import com.ixtero.gplus.ui.mall.pay.result.PayResultActivity;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.BottomListDialog2;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.DialogHelper;
import com.ixtero.gplus.widget.TagDecoration;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Activity that implements the order-detail view; it is also the click listener for the two
 * group-buy buttons, which renderOrder wires to it.
 */
public class OrderDetailActivity extends ToolBarActivity implements View.OnClickListener, OrderDetailView {
    @BindView(R.id.layout_header_2line)
    RelativeLayout layoutHeader2line;
    @BindView(R.id.rl_contact_serve)
    RelativeLayout rlContactServe;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_buy_again)
    TextView tvBuyAgain;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_deliver_type)
    TextView tvOrderDeliverType;
    @BindView(R.id.tv_order_invoice_type)
    TextView tvOrderInvoiceType;
    @BindView(R.id.tv_order_invoice_name)
    TextView tvOrderInvoiceName;
    @BindView(R.id.tv_order_invoice_content)
    TextView tvOrderInvoiceContent;
    @BindView(R.id.tv_shop_total_price)
    TextView tvShopTotalPrice;
    @BindView(R.id.tv_ship_price)
    TextView tvShipPrice;
    @BindView(R.id.tv_integral_deduction)
    TextView tvIntegralDeduction;
    @BindView(R.id.rl_ship_price)
    RelativeLayout rlShipPrice;
    @BindView(R.id.tv_pay_actual)
    TextView tvPayActual;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;
    @BindView(R.id.iv_location_add)
    ImageView ivLocationAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_explain)
    TextView tvStateExplain;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_message_content)
    RelativeLayout rlMessageContent;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rl_integral_deduction)
    RelativeLayout rlIntegralDeduction;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.rl_logist)
    RelativeLayout rlLogist;
    @BindView(R.id.tv_logistics_info)
    TextView tvLogisticsInfo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_discount_now)
    RelativeLayout rlDiscountNow;
    @BindView(R.id.tv_discount_now)
    TextView tvDiscountNow;
    @BindView(R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_comfir)
    TextView tvComfir;
    @BindView(R.id.iv_pic)
    CircleImageView circleImageView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_combination)
    LinearLayout ll_combination;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;
    @BindView(R.id.tvinvoice)
    TextView tvinvoice;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_group_cuttime)
    TextView tvGroupCuttime;
    @BindView(R.id.bt_ed_group)
    Button btEdGroup;
    @BindView(R.id.bt_un_group)
    Button btUnGroup;
    @BindView(R.id.ll_group_member)
    LinearLayout llGroupMember;
    /**
     * Lists the presenter's payment methods inside payDialog; its rows read and flip the selection
     * flag on the presenter's own PaymentsBean objects.
     */
    private BaseListAdapter paymentAdapter;
    /**
     * Assigned in initData, so createPresenter returns whatever this field holds at the moment it
     * is called.
     */
    private OrderDetailPresenter presenter;
    /**
     * Confirm dialog whose confirm button calls presenter.cancelOrder.
     */
    private ConfirmDialog cancelDialog;
    /**
     * The last rendered order; openLogistics and applyAfterSale read it, so they depend on
     * renderOrder having run first.
     */
    private OrderDetailBean.DataBean orderData;
    /**
     * orderId, addTime and shipCode are filled only for status 30 and are passed on to the
     * logistics screen; for other statuses they stay null.
     */
    private String orderId;
    private String addTime;
    private String shipCode;
    /**
     * Status of the last rendered order. The goods-row binder in showGoodsList reads it when rows
     * are bound, to decide which per-item button to show.
     */
    private int orderStatus;
    private BottomListDialog2 payDialog;
    /**
     * Returned to the presenter by getOrderNo; it stays empty until showPriceInfo copies a
     * non-null pay id from the order.
     */
    private String payDtId = "";
    /**
     * Order total copied in showPriceInfo. It is passed to the payment result screen and into the
     * WeChat extData.
     */
    private double totalPrice = 0;
    /**
     * Set by showAddress and sent to CreateOrderActivity in confirmReceipt.
     */
    private String addressId = "";
    /**
     * This activity's own copy of the order's goods, serialized to JSON in confirmReceipt.
     */
    private List<OrderDetailBean.DataBean.GoodsCartListBean> goodsCartList;
    private OrderDetailBean.DataBean.AddressBean address;
    /**
     * Set only when a status 10 order is rendered. getAddress returns it, and it is empty for
     * every other status.
     */
    private String orderDbId = "";
    /**
     * Set from the order id on every render and returned by getPayAmount.
     */
    private String orderDetailId = "";
    /**
     * WeChat SDK handle created and registered in initData; showWxPay sends pay requests through
     * it.
     */
    private IWXAPI wxApi;

    /**
     * Returns the field as it is at call time, so a call made before initData has assigned the
     * presenter yields null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    /**
     * Builds the WeChat API, presenter, cancel dialog and payment dialog. The payment adapter must
     * be created after the presenter because it takes presenter.getPayments() as its backing list.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        // Creates the WeChat API for this context and registers the app id with the SDK, so that
        // later sendReq calls in showWxPay can reach the WeChat client.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        toolBar.setTitle("订单详情");
        presenter = new OrderDetailPresenter();
        goodsCartList = new ArrayList<>();

        cancelDialog = new ConfirmDialog(this);
        cancelDialog.setContent("确定要取消此订单?");
        cancelDialog.setRightText("确定");
        cancelDialog.setLeftText("不了");
        cancelDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                presenter.cancelOrder();
            }

            @Override
            public void onCancel(View view) {
            }
        });

        // The payment dialog cannot be closed by tapping outside it; with exit confirmation on,
        // onExitConfirm below is the path that dismisses it.
        payDialog = new BottomListDialog2(this);
        payDialog.setTitle("支付方式");
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.setExitConfirm(true);
        payDialog.setCommitVisibility(View.VISIBLE);
        payDialog.setListener(new BottomListDialog2.ActionListener() {
            @Override
            public void onCommit() {
                // Commit dispatches on the presenter's current pay type. Exactly "alipay_app" goes
                // to Alipay and any other value goes to WeChat. equals is called on the returned
                // value, so it must not be null.
                if (presenter.getPayType().equals("alipay_app")) {
                    presenter.payByAlipay(true);
                } else {
                    presenter.payByWechat(true);
                }
            }

            @Override
            public void onExitConfirm() {
                // Dismisses the dialog only while it is showing.
                if (payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            }
        });

        // Each row shows the payment's display name and icon resource, and its check mark mirrors
        // payment.isSelect().
        paymentAdapter = new BaseListAdapter<PaymentBean.DataBean.PaymentsBean>(this, presenter.getPayments(), R.layout.item_pay_list) {
            @Override
            public void convert(ViewHolder holder, final PaymentBean.DataBean.PaymentsBean payment, int position) {
                holder.setText(R.id.tv_pay_name, payment.getApp_display_name());
                ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);
                holder.setImageResource(R.id.iv_icon, payment.getRes());
                ImageView ivSelect = (ImageView) holder.findView(R.id.iv_select);
                ivSelect.setSelected(payment.isSelect());
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the method that is already selected does nothing. Otherwise
                        // selectPayment moves the flag and the whole list redraws, so the old
                        // check mark clears.
                        if (!presenter.getPayType().equals(payment.getApp_id())) {
                            selectPayment(payment.getApp_id());
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        payDialog.setAdapter(paymentAdapter);
    }

    /**
     * On API 21 and above, lets content draw under the status bar and gives the status bar and
     * toolbar the same color. fitsSystemWindows makes the toolbar pad itself below the status bar.
     */
    @Override
    protected void setToolBarListener() {
        super.setToolBarListener();
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets the layout extend behind the status bar; LAYOUT_STABLE keeps
            // the reported insets steady when system bars change.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.home_top));
            Toolbar layout = toolBar.getView();
            layout.setBackgroundColor(ResourceUtil.getColor(R.color.home_top));
            layout.setFitsSystemWindows(true);
            toolBar.setTitleColor(ResourceUtil.getColor(R.color.white));
            toolBar.setLeftIcon(R.drawable.back_member);
        }
    }

    /**
     * Returns the launching intent's "orderId" extra, or null if it is absent. That value is
     * passed as the order id to the evaluate screen, the payment result screen and the WeChat
     * extData.
     */
    @Override
    public String getOrderTime() {
        return getIntent().getStringExtra("orderId");
    }

    /**
     * 获取数据回调，渲染布局
     */
    @Override
    public void showOrderDetail(OrderDetailBean.DataBean order) {
        // Any exception during rendering is only logged, so malformed order data can leave the
        // page partly filled.
        try {
            renderOrder(order.getOrderStatus(), order);
        } catch (Exception e) {
            Logger.e("OrderDetailActivity_exception:", e.toString());
        }
    }

    /**
     * Id of the first cart item's goods, passed to InviteFriendsActivity; an order with no goods
     * leaves it at its previous value.
     */
    private String goodsId = "";

    /**
     * Fills the shared sections first, then sets the header text and the two bottom buttons for
     * the given status. Click listeners are replaced on each call. Views that a branch sets to
     * GONE (rlBtn, tvComfir, llPayInfo) are never set back to VISIBLE here.
     */
    private void renderOrder(int orderStatus, final OrderDetailBean.DataBean order) {
        String orderStatusDes = "";
        orderData = order;
        orderDetailId = orderData.getId();
        //设置支付信息不同状态显示不一样
        tvPayActual.setText(ResourceUtil.getString(orderStatus == 10 || orderStatus == 0 ? R.string.need_pay_statment : R.string.pay_actual));
        //备注展示
        rlMessageContent.setVisibility(TextUtils.isEmpty(order.getMsg()) ? View.GONE : View.VISIBLE);
        // The message row appears only when getMsg is non-empty; a null or empty message is
        // written as "".
        tvMessageContent.setText(TextUtils.isEmpty(order.getMsg()) ? "" : order.getMsg());
        //物流信息隐藏
        rlLogist.setVisibility(View.GONE);

        // The delete row and the instant-discount row start hidden, and no branch below shows them
        // again.
        tvDelete.setVisibility(View.GONE);
        rlDiscountNow.setVisibility(View.GONE);

        // Errors while filling the address, for example a null address, are logged and skipped so
        // the rest of the page still renders.
        try {
            showAddress(order.getAddress());
        } catch (Exception e) {
            Logger.e("Exception", e.toString());
        }

        // The goods list must be non-null; an empty list skips goodsId and leaves it unchanged.
        if (order.getGoodsCartList().size() > 0) {
            goodsId = order.getGoodsCartList().get(0).getSimpleGoods().getId();
        }

        // Clearing first keeps repeated renders from duplicating items in the copy that
        // confirmReceipt serializes.
        goodsCartList.clear();
        goodsCartList.addAll(order.getGoodsCartList());
        //订单商品列表
        showGoodsList(order.getGoodsCartList());
        //订单信息
        showOrderInfo(order);
        //价格金额信息
        showPriceInfo(order);
        //联系客服点击
        setupContactService();
        // The header with the countdown starts hidden; only the status 10 path at the end may show
        // it.
        this.layoutHeader2line.setVisibility(View.GONE);

        // Stored before the switch so the goods-row binder sees this render's status when rows are
        // bound.
        this.orderStatus = orderStatus;
        switch (orderStatus) {
            // Status 10: the left button cancels after a confirm prompt and the right button opens
            // the payment dialog. orderDbId is recorded so getAddress can hand it to the
            // presenter.
            case 10://待付款
                orderStatusDes = ResourceUtil.getString(R.string.wait_pay);
                tvComfir.setText(ResourceUtil.getString(R.string.go_pay));
                tvBuyAgain.setText(ResourceUtil.getString(R.string.order_cancel));
                orderDbId = order.getId();
                tvBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt is the tips prefix, then the cancel-order text, then "?".
                        DialogHelper
                                .showConfirm(OrderDetailActivity.this,
                                        ResourceUtil.getString(R.string.dialog_tips_prefix)
                                                + ResourceUtil.getString(R.string.order_cancel) + "?",
                                        new ConfirmDialog.ConfirmDialogListener() {
                                            @Override
                                            public void onConfirm(View view) {
                                                presenter.cancelOrder();
                                            }

                                            @Override
                                            public void onCancel(View view) {
                                            }
                                        });
                    }
                });
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the payment dialog only if it is not already showing, so repeated
                        // taps do not stack show calls.
                        if (!payDialog.isShowing()) {
                            payDialog.show();
                        }
                    }
                });
                break;
            // Status 20 hides the bottom bar; refunds are offered per item by the goods-row button
            // in showGoodsList.
            case 20://待发货
                orderStatusDes = ResourceUtil.getString(R.string.wait_for_express);
                rlBtn.setVisibility(View.GONE);
                break;
            case 30://待收货
                // Stores the values openLogistics passes on; they are only filled on this status.
                orderId = order.getOrderId();
                addTime = order.getAddTime();
                shipCode = order.getShipCode();
                try {
                    // The ship code is read as carrier and number joined by ";". For "X;123" the
                    // delivery line becomes the express label plus "X", replacing the transport
                    // text showOrderInfo set earlier. A code without ";" keeps that text, and a
                    // null code is swallowed by the empty catch.
                    if (order.getShipCode().contains(";")) {
                        String[] list = order.getShipCode().split(";");
                        tvOrderDeliverType.setText(ResourceUtil.getString(R.string.express_type) + ":  " + list[0]);
                    }
                } catch (Exception e) {

                }
                orderStatusDes = ResourceUtil.getString(R.string.uncollected);
                tvComfir.setText(ResourceUtil.getString(R.string.deliver_confirm));
                tvBuyAgain.setText(ResourceUtil.getString(R.string.check_logistics));
                tvBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLogistics();
                    }
                });
                // Confirming receipt asks for confirmation before calling the presenter.
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogHelper
                                .showConfirm(OrderDetailActivity.this,
                                        ResourceUtil.getString(R.string.deliver_confirm) + "?",
                                        new ConfirmDialog.ConfirmDialogListener() {
                                            @Override
                                            public void onConfirm(View view) {
                                                // Asks the presenter to move the order to status 40,
                                                // which this switch renders with the evaluate and
                                                // buy-again buttons.
                                                presenter.updateOrderState(40, orderData.getId());
                                            }

                                            @Override
                                            public void onCancel(View view) {
                                            }
                                        });
                    }
                });
                // The logistics row prefers the first express record. With no express list it
                // falls back to the ship code split into carrier and number. An empty express list
                // throws on get(0) before the row is made visible, and the catch leaves the row
                // hidden.
                try {
                    if (order.getListExpress() != null) {
                        tvLogisticsInfo.setText(order.getListExpress().get(0).getContext());
                        tvDate.setText(order.getListExpress().get(0).getTime());
                        rlLogist.setVisibility(View.VISIBLE);
                        rlLogist.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openLogistics();
                            }
                        });

                    } else {
                        if (order.getShipCode().contains(";")) {
                            // The limit of -1 keeps trailing empty fields, so "X;" yields list[1]
                            // = "" instead of a one-element array and an index error.
                            String[] list = order.getShipCode().split(";", -1);
                            tvLogisticsInfo.setText("您的商品已由" + list[0] + "送出,物流单号:" + list[1]);
                            rlLogist.setVisibility(View.VISIBLE);
                            rlLogist.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openLogistics();
                                }
                            });
                        }
                    }

                } catch (Exception e) {

                }


                break;
            // Status 40: the right button opens the evaluate screen with all goods, FROM_DETAIL
            // set to true and the intent's order id; the left button re-adds the goods to the
            // cart.
            case 40://待评价
                orderStatusDes = ResourceUtil.getString(R.string.not_evaluate);
                tvComfir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, EvaluateCommitActivity.class);
                        intent.putParcelableArrayListExtra("GoodsCartList", (ArrayList) order.getGoodsCartList());
                        intent.putExtra("FROM_DETAIL", true);
                        intent.putExtra("orderId", getOrderTime());
                        startActivity(intent);
                    }
                });
                tvBuyAgain.setText(ResourceUtil.getString(R.string.buy_again));
                tvBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.addGoodsToCart();
                    }
                });

                // After this point, any OrderRefreshEvent posted on RxBus finishes this activity.
                // The subscription is kept in the inherited rxSubscription field.
                rxSubscription = RxBus.get()
                        .toFlowable(BusEvent.OrderRefreshEvent.class)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) {

                                onOrderRefresh((BusEvent.OrderRefreshEvent) o);

                            }

                            public void onOrderRefresh(BusEvent.OrderRefreshEvent orderRefreshEvent) {
                                finish();

                            }
                        });

                break;
            // Status 60 hides the bottom bar and wires buy-again to the presenter's add-to-cart
            // call.
            case 60://完成
                orderStatusDes = ResourceUtil.getString(R.string.end);
                rlBtn.setVisibility(View.GONE);
                tvBuyAgain.setText(ResourceUtil.getString(R.string.buy_again));
                tvBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.addGoodsToCart();
                    }
                });

                break;
            // Status 0 hides the right button and pins buy-again to the parent's right edge so it
            // takes that place. The payment info block is hidden.
            case 0://取消
                orderStatusDes = ResourceUtil.getString(R.string.cancel_already);
                tvComfir.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvBuyAgain.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tvBuyAgain.setLayoutParams(layoutParams);
                tvBuyAgain.setText(ResourceUtil.getString(R.string.buy_again));
                tvBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.addGoodsToCart();
                    }
                });
                llPayInfo.setVisibility(View.GONE);
                break;
            // Status 49 shows only its state text, with no bottom bar.
            case 49://售后完成
                orderStatusDes = ResourceUtil.getString(R.string.handled_afltersale);
                rlBtn.setVisibility(View.GONE);
                break;
            // Status 50 hides the bottom bar and wires buy-again to the presenter's add-to-cart
            // call.
            case 50://已评价
                orderStatusDes = ResourceUtil.getString(R.string.evaluated);
                rlBtn.setVisibility(View.GONE);
                tvBuyAgain.setText(ResourceUtil.getString(R.string.buy_again));
                tvBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.addGoodsToCart();
                    }
                });
                break;
            // Any status not listed above hides the header and buttons and leaves orderStatusDes
            // empty, so both state labels are blanked.
            default:
                layoutHeader2line.setVisibility(View.GONE);
                rlBtn.setVisibility(View.GONE);
                break;
        }

        // A visible bottom bar gets 50dp of bottom padding on the scroll view; when the bar is
        // hidden, the divider line is hidden instead.
        if (rlBtn.getVisibility() != View.GONE) {
            ViewFactory.setBottomPadding(scrollView, DensityUtils.dp2px(this, 50));
        } else {
            tvLine.setVisibility(View.GONE);
        }
        tvOrderState.setText(orderStatusDes);
        tvState.setText(orderStatusDes);

        // Only status 10 can show the countdown, and only when both the add time and the validity
        // time are present. The difference between the formatted system time and add time is
        // compared with validity minutes × 60 × 1000, so it is treated as milliseconds.
        if (orderStatus == 10) {
            if (TextUtils.isEmpty(order.getAddTime()) || TextUtils.isEmpty(order.getOrderValidityTime())) {
                return;
            }
            try {
                String add = DateUtils.formatDate(order.getAddTime(), "yyyy-MM-dd HH:mm:ss");
                String sys = DateUtils.formatDate(order.getSysTime(), "yyyy-MM-dd HH:mm:ss");
                // A non-numeric validity throws NumberFormatException, which the catch below turns
                // into a hidden header.
                long validity = Long.parseLong(order.getOrderValidityTime());
                long result = Long.parseLong(sys) - Long.parseLong(add);

                // Example: validity 30 and a difference of 630000 gives 630000 < 1800000, so the
                // countdown starts at (30 - 630000 / 60000) × 60 + 1 = (30 - 10) × 60 + 1 = 1201
                // seconds. Integer division drops the partial minute already elapsed.
                if (result < validity * 60 * 1000 && result > 0) {
                    startPayCountdown((validity - result / (60 * 1000)) * 60 + 1, tvStateExplain);
                    this.layoutHeader2line.setVisibility(View.VISIBLE);
                    tvOrderState.setVisibility(View.GONE);
                } else {
                    tvOrderState.setVisibility(View.VISIBLE);
                    this.layoutHeader2line.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A parse failure hides the header and leaves tvOrderState's visibility as it was.
                this.layoutHeader2line.setVisibility(View.GONE);

            }
        } else {
            this.layoutHeader2line.setVisibility(View.GONE);

        }


        // Both group-buy buttons go to onClick, which treats them the same way.
        btUnGroup.setOnClickListener(this);
        btEdGroup.setOnClickListener(this);


    }

    /**
     * Only one payment countdown runs at a time. A new start disposes the previous one, and
     * onDestroy disposes the last.
     */
    private io.reactivex.disposables.Disposable timerDisposable;

    /**
     * Emits every second starting at 0, for `seconds` ticks. Tick i maps to seconds - i, so values
     * run from seconds down to 1 and completion follows the value 1. Above 60 the label shows
     * whole minutes left; otherwise it shows the value minus one. Example with 1201: 1201 shows 20
     * minutes, 60 shows 59 seconds, and 1 shows 0.
     */
    public void startPayCountdown(final long seconds, final TextView tv) {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // interval emits off the main thread by default, so observeOn moves ticks onto the main
        // thread before views are touched.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .map(new Function() {
                    @Override
                    public Object apply(Object aLong) {
                        return seconds - (Long) aLong;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object aLong) {
                        onCountdownTick((Long) aLong);

                    }

                    public void onCountdownTick(Long aLong) {
                        if (aLong > 60) {
                            tv.setText(ResourceUtil.getString(R.string.left_pay_tips)
                                    .replace(ResourceUtil.getString(R.string.placeholder), aLong / 60 + ""));
                        } else {
                            // Values here are always at least 1, so the seconds label ends at 0.
                            if (aLong > 0) {
                                tv.setText(ResourceUtil.getString(R.string.left_pay_tips_sec)
                                        .replace(ResourceUtil.getString(R.string.placeholder), (aLong - 1) + ""));

                            }
                        }

                    }


                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) {
                        onCountdownError((Throwable) throwable);

                    }

                    // An error ends the stream without running the completion action, so the
                    // header keeps its last label.
                    public void onCountdownError(Throwable throwable) {
                        // ignore timer task error

                    }


                }, new io.reactivex.functions.Action() {
                    // On completion the header collapses, the state reads "cancelled", the padding
                    // and bottom bar are removed and an OrderRefreshEvent is posted. Disposing the
                    // timer first stops this from running.
                    @Override
                    public void run() {

                        layoutHeader2line.setVisibility(View.GONE);
                        tvOrderState.setText(ResourceUtil.getString(R.string.cancelled));
                        tvOrderState.setVisibility(View.VISIBLE);
                        ViewFactory
                                .setBottomPadding(scrollView, DensityUtils.dp2px(OrderDetailActivity.this, 0));
                        tvLine.setVisibility(View.GONE);
                        rlBtn.setVisibility(View.GONE);
                        RxBus.get().send(new BusEvent.OrderRefreshEvent());


                    }


                });

    }

    /**
     * Runs on the inherited startTimer with one-second ticks. Remaining seconds are (endTime -
     * systemTime) / 1000 - tick, so the server's own clock values set the span. Example: a 90500
     * ms gap gives 90 at tick 0 and 89 at tick 1. The label stops updating once the value is no
     * longer positive, and the failed state is set only in onFinish.
     */
    public void showGroupCountdown(final OrderGroupInfoBean.DataBean.TimeMapBean timeMap) {
        startTimer(TimeUnit.SECONDS, new TimerCallback() {
            @Override
            public void onTick(Long aLong) {
                timeMap.getBeginTime();
                long surplusTime = (timeMap.getEndTime() - timeMap.getSystemTime()) / 1000 - aLong;

                if (surplusTime > 0) {

                    tvGroupCuttime.setText("剩余" + DateUtils.formatCountdown(surplusTime));
                }

            }

            @Override
            public void onFinish() {
                tvGroupNum.setText("拼团失败");
                tvGroupCuttime.setVisibility(View.GONE);
                btUnGroup.setVisibility(View.GONE);
                btEdGroup.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Passes straight through to the base implementation.
     */
    @Override
    public void startCountdown(TextView textView, String string) {

        super.startCountdown(textView, string);
    }

    /**
     * The presenter's countdown value is not shown; this screen's payment countdown comes from
     * startPayCountdown.
     */
    @Override
    public void showCountdown(int surplusTime) {
    }

    /**
     * Opens logistics tracking with the fields stored for status 30 and, when present, the order's
     * express list. It reads orderData, so it works only after renderOrder.
     */
    private void openLogistics() {
        Intent intent = new Intent(OrderDetailActivity.this, LogisticsTrackingActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("ADD_TIME", addTime);
        intent.putExtra("SHIP_CODE", shipCode);
        if (orderData.getListExpress() != null) {
            orderData.getListExpress();
            intent.putParcelableArrayListExtra("LOGIST_BEAN", (ArrayList) orderData.getListExpress());
        }
        startActivity(intent);
    }

    /**
     * 设置联系客服
     */
    private void setupContactService() {
        rlContactServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCustomerService();
            }
        });
    }

    /**
     * Opens the customer-service chat page in the in-app WebView, using a fixed URL and the title
     * "客服".
     */
    public void openCustomerService() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "http://ali193.looyu.com/chat/chat/p.do?c=YOUR_COMPANY_ID&f=YOUR_FORM_ID&g=YOUR_GROUP_ID");
        intent.putExtra("title", "客服");
        startActivity(intent);
    }

    /**
     * 价格信息
     */
    private void showPriceInfo(OrderDetailBean.DataBean order) {
        //商品总额
        tvShopTotalPrice.setText(ResourceUtil.getString(R.string.rmb) + order.getGoodsAmount());
        //运费
        tvShipPrice.setText("+" + ResourceUtil.getString(R.string.rmb) + order.getShipPrice());
        // A pay amount of exactly 0 is shown as 0.01. Other amounts are shown as the getter
        // returns them, without formatting.
        if (order.getPayAmount() == 0) {
            tvPrice.setText(ResourceUtil.getString(R.string.rmb) + "0.01");
        } else {
            tvPrice.setText(ResourceUtil.getString(R.string.rmb) + order.getPayAmount());
        }

        // Kept for the payment flows: the Alipay result screen and the WeChat extData both read
        // totalPrice.
        totalPrice = order.getTotalPrice();
        //优惠券减免
        if (!TextUtils.isEmpty(order.getCiPrice())) {
            // The coupon row and the points row are hidden when their amount strings are null or
            // empty, and nothing here shows them again on a later render.
            tvCoupon.setText("-" + ResourceUtil.getString(R.string.rmb) + order.getCiPrice());
        } else {
            rlCoupon.setVisibility(View.GONE);
        }
        //积分抵扣
        if (!TextUtils.isEmpty(order.getPayPointPrice())) {
            tvIntegralDeduction.setText("-" + ResourceUtil.getString(R.string.rmb) + order.getPayPointPrice());
        } else {
            rlIntegralDeduction.setVisibility(View.GONE);
        }
        // The condition holds for any non-null id, empty ones included; a null id leaves payDtId
        // at its previous value.
        if (order.getPayDtId() != null || !TextUtils.isEmpty(order.getPayDtId())) {
            payDtId = order.getPayDtId();
        }

    }

    /**
     * Fills the order number with copy-to-clipboard, the add time, the payment lines and the
     * invoice lines. Status 10 hides the payment block. Otherwise the pay type is always the
     * online-pay label and the delivery type is the transport text, which status 30 may later
     * overwrite with the carrier.
     */
    private void showOrderInfo(final OrderDetailBean.DataBean order) {
        tvOrderNum.setText(ResourceUtil.getString(R.string.order_number) + ":  " + order.getOrderId());
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order id from the order object captured for this render.
                ViewFactory.copyToClipboard(OrderDetailActivity.this, order.getOrderId());
            }
        });
        tvOrderTime.setText(ResourceUtil.getString(R.string.order_time) + ":  " + order.getAddTime());

        if (order.getOrderStatus() == 10) {
            llPayInfo.setVisibility(View.GONE);
        } else {
            tvOrderPayType.setText(ResourceUtil.getString(R.string.pay_type) + ":  " + ResourceUtil.getString(R.string.pay_online));
            tvOrderPayTime.setText(ResourceUtil.getString(R.string.pay_time) + ":  " + order.getPayTime());
            tvOrderDeliverType.setText(ResourceUtil.getString(R.string.express_type) + ":  " + order.getTransport());
        }

        // Invoice type "0" shows a normal electronic invoice, worded as personal when purType is
        // "P" and as enterprise otherwise; any other type shows VAT. An empty purType hides only
        // the type line, and an empty purName hides the name row. getInvoiceType must be non-null
        // whenever purType is set.
        if (order.getAppOrderInvoiceInfo() != null) {//没有开发票的时候不展示
            if (TextUtils.isEmpty(order.getAppOrderInvoiceInfo().getPurType())) {
                tvOrderInvoiceType.setVisibility(View.GONE);
            } else {
                if (order.getAppOrderInvoiceInfo().getInvoiceType().equals("0")) {
                    String normal = order.getAppOrderInvoiceInfo().getPurType().equals("P") ? ResourceUtil.getString(R.string.person_type) : ResourceUtil.getString(R.string.enterprise_type);
                    tvOrderInvoiceType.setText(ResourceUtil.getString(R.string.invoice_type) + ":  " + ResourceUtil.getString(R.string.normal) + normal + ResourceUtil.getString(R.string.electronic_invoice));
                } else {
                    tvOrderInvoiceType.setText(ResourceUtil.getString(R.string.invoice_type) + ":  " + ResourceUtil.getString(R.string.vat_invoice));
                }
            }

            if (TextUtils.isEmpty(order.getAppOrderInvoiceInfo().getPurName())) {
                rlInvoice.setVisibility(View.GONE);
            } else {
                tvOrderInvoiceName.setText(order.getAppOrderInvoiceInfo().getPurName());
            }
            tvOrderInvoiceContent.setText(ResourceUtil.getString(R.string.invoice_content));
        } else {
            llInvoice.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one row per cart item, and tapping a row opens that goods' details. Statuses 40, 50
     * and 49 show an after-sale button that goes straight to applyAfterSale. Status 20 relabels it
     * as refund and asks for confirmation first. Afterwards, a non-empty batch number on the first
     * item makes the presenter load group-buy info, which returns through showGroupInfo.
     */
    private void showGoodsList(final List<OrderDetailBean.DataBean.GoodsCartListBean> data) {
        BaseRecyclerAdapter<OrderDetailBean.DataBean.GoodsCartListBean> dataGoodsCartListBeanBaseRecyclerAdapter = new BaseRecyclerAdapter<OrderDetailBean.DataBean.GoodsCartListBean>(this, R.layout.item_order_detail_shop, data) {
            @Override
            public void convert(BaseViewHolder holder, final OrderDetailBean.DataBean.GoodsCartListBean goodsCartListBean, final int position) {
                ImageView ivOrder = (ImageView) holder.findViewById(R.id.iv_shop_order);
                TextView tvOrderName = (TextView) holder.findViewById(R.id.tv_order_name);
                TextView tvShopNum = (TextView) holder.findViewById(R.id.tv_shop_buy_num);
                TextView tvPrice = (TextView) holder.findViewById(R.id.tv_price);

                RelativeLayout mRlGoods = (RelativeLayout) holder.findViewById(R.id.rl_goods);
                mRlGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, DetailsActivity.class);
                        intent.putExtra("productId", goodsCartListBean.getSimpleGoods().getId());
                        startActivity(intent);
                    }
                });
                TextView tvShopClassify = (TextView) holder.findViewById(R.id.tv_shop_classify);
                TextView tvShopSatteBtn = (TextView) holder.findViewById(R.id.tv_shop_btn);
                View rl_combination_tv = holder.findViewById(R.id.rl_btn);
                // The per-item button starts hidden; the status checks below decide whether it
                // appears.
                rl_combination_tv.setVisibility(View.GONE);
                try {
                    // Image loading errors are ignored, so a missing photo leaves the view
                    // unchanged.
                    ImageLoader.loadImageByView(goodsCartListBean.getSimpleGoods().getMainPhotoAccessory().getPath(), ivOrder);
                } catch (Exception e) {
                }


                tvOrderName.setText(goodsCartListBean.getSimpleGoods().getGoodsName());

                tvShopNum.setText("× " + goodsCartListBean.getCount());
                BigDecimal bigDecimal = new BigDecimal(goodsCartListBean.getCount());
                BigDecimal bg = new BigDecimal(goodsCartListBean.getPrice());
                DecimalFormat df = new DecimalFormat("0.00");
                // Shows the unit price formatted by PriceFormatter, not the line total.
                tvPrice.setText("商品单价:" + ResourceUtil.getString(R.string.rmb) + PriceFormatter.format(goodsCartListBean.getPrice()));
                LinearLayout orderCombination = (LinearLayout) holder.findViewById(R.id.ll_combination_tv);


                try {
                    tvShopClassify.setText(goodsCartListBean.getSpecInfo());
                    if (orderStatus == 40 || orderStatus == 50 || orderStatus == 49) {
                        rl_combination_tv.setVisibility(View.VISIBLE);
                        tvShopSatteBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                applyAfterSale(goodsCartListBean, position);
                            }
                        });
                    } else {
                        rl_combination_tv.setVisibility(View.GONE);
                    }
                    // Status 20 runs after the branch above has hidden the button, so the button
                    // is made visible again here with the refund label.
                    if (orderStatus == 20) {
                        rl_combination_tv.setVisibility(View.VISIBLE);
                        tvShopSatteBtn.setText(ResourceUtil.getString(R.string.return_money));
                        tvShopSatteBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogHelper
                                        .showConfirm(OrderDetailActivity.this,
                                                ResourceUtil.getString(R.string.dialog_tips_prefix)  + ResourceUtil.getString(R.string.apply) + ResourceUtil.getString(R.string.return_money),
                                                new ConfirmDialog.ConfirmDialogListener() {
                                                    @Override
                                                    public void onConfirm(View view) {
                                                        applyAfterSale(goodsCartListBean, position);
                                                    }

                                                    @Override
                                                    public void onCancel(View view) {
                                                    }
                                                }).show();

                            }
                        });
                    }
                } catch (Exception e) {

                }


            }
        };
        rcvOrder.setAdapter(dataGoodsCartListBeanBaseRecyclerAdapter);
        rcvOrder.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets a transparent 1dp bottom gap from this decoration.
        rcvOrder.addItemDecoration(new TagDecoration() {

            @Override
            public TagDecoration.Style getStyle(int position) {
                // 透明分割线，底部间隔1dp
                TagDecoration.SolidStyle style = new TagDecoration.SolidStyle();
                style.color = ResourceUtil
                        .getColor(com.ixtero.gplus.R.color.transparent);
                style.bottomInset = DensityUtils.dp2px(OrderDetailActivity.this, 1f);
                return style;

            }
        });
        // The batch number is read only from the first item; null or empty means no group-buy info
        // is requested.
        if (data.size() > 0) {
            if (data.get(0).getBatchNumber() != null && !data.get(0).getBatchNumber().equals("")) {
                presenter.loadGroupInfo(data.get(0).getBatchNumber());
            }
        }

    }

    /**
     * Copies the chosen item and order fields into an after-sale bean and opens the application
     * screen with it as the "data" extra. The return count is the full bought count. The store msn
     * comes from the first cart item for every row, while the sap serial comes from the row at
     * position.
     */
    private void applyAfterSale(OrderDetailBean.DataBean.GoodsCartListBean goodsCartListBean, int position) {
        AfterSaleApplyListBean.DataBean dataBean = new AfterSaleApplyListBean.DataBean();
        dataBean.setGoodsName(goodsCartListBean.getSimpleGoods().getGoodsName());
        dataBean.setPrice(goodsCartListBean.getPrice());
        dataBean.setCount(goodsCartListBean.getCount());
        dataBean.setOfId(orderData.getId());
        dataBean.setReturnCount(goodsCartListBean.getCount());
        dataBean.setGoodsCount(goodsCartListBean.getCount());
        dataBean.setPayAmountDividedFee(goodsCartListBean.getPayAmountDividedFee());
        dataBean.setShipPriceDivided(goodsCartListBean.getShipPriceDivided());
        dataBean.setStoreMsn(orderData.getGoodsCartList().get(0).getStoreMsn());

        dataBean.setSapSerial(orderData.getGoodsCartList().get(position).getSimpleGoods().getSapSerial());
        dataBean.setId(goodsCartListBean.getId());
        dataBean.setGoodsName(goodsCartListBean.getSimpleGoods().getGoodsName());
        dataBean.setSpecInfo(goodsCartListBean.getSpecInfo());
        dataBean.setScId(goodsCartListBean.getScId());
        dataBean.setStoreId(orderData.getStoreId());
        dataBean.setStoreName(goodsCartListBean.getSimpleGoods().getSimpleStore().getStoreName());
        dataBean.setGoodsId(goodsCartListBean.getSimpleGoods().getId());
        // The add time may be "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss" or a plain number
        // parsed as is. Any failure here leaves the photo path or add time unset, and the screen
        // still opens.
        try {
            dataBean.setPhotoPath(goodsCartListBean.getSimpleGoods().getMainPhotoAccessory().getPath());
            if (goodsCartListBean.getAddTime().contains("/")) {
                dataBean.setAddTime(DateUtils.parseDate(goodsCartListBean.getAddTime(), "yyyy/MM/dd HH:mm:ss"));

            } else if (goodsCartListBean.getAddTime().contains("-")) {
                dataBean.setAddTime(DateUtils.parseDate(goodsCartListBean.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                dataBean.setAddTime(Long.parseLong(goodsCartListBean.getAddTime()));
            }

        } catch (Exception e) {

        }

        // Cart type and group id are sent as empty strings.
        dataBean.setCartType("");
        dataBean.setGroupId("");
        dataBean.setOrderId(orderData.getOrderId());
        Intent intent = new Intent(OrderDetailActivity.this, ApplyAfterSaleServeActivity.class);
        intent.putExtra("data", dataBean);
        startActivity(intent);
    }

    /**
     * The what codes that handler switches on; SDK_PAY_FLAG is sent by the Alipay worker thread in
     * showWxPay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built during activity construction on the main thread, so messages sent from the Alipay
     * worker are handled on the main thread, where views and activity starts are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map from PayTask.payV2 to read its status and result
                    // string.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Intent intent = new Intent(OrderDetailActivity.this, PayResultActivity.class);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the timestamp is read from the
                        // "alipay_trade_app_pay_response" object of the result JSON, but only when
                        // that JSON parses.
                        ToastUtil.showToast(OrderDetailActivity.this, "支付成功");
                        JsonObject results = JsonUtil.fromJson(resultInfo, JsonObject.class);
                        if (results != null) {
                            intent.putExtra("time", results.get("alipay_trade_app_pay_response").getAsJsonObject().get("timestamp").getAsString());

                        }
                        intent.putExtra("name", "支付宝支付");
                        // Closes the order list and this screen through AppManager before opening
                        // the result screen. isOk is true, and the price is totalPrice as a
                        // string.
                        AppManager.getInstance().finishActivity(MyOrderActivity.class);
                        AppManager.getInstance().finishActivity(OrderDetailActivity.class);
                        intent.putExtra("isOk", true);
                        intent.putExtra("price", totalPrice + "");
                        intent.putExtra("orderId", getOrderTime());
                        startActivity(intent);
                        finish();
                    } else {
                        // 6001为用户取消，不做处理
                        if (TextUtils.equals(resultStatus, "6001")) {

                            // The user-cancel code returns without opening the result screen and
                            // leaves this page open. Any other code shows a failure toast and
                            // opens the result screen with isOk false.
                            return;
                        } else {
                            ToastUtil.showToast(OrderDetailActivity.this, "支付失败");
                        }
                        intent.putExtra("isOk", false);
                        intent.putExtra("price", totalPrice + "");
                        intent.putExtra("orderId", getOrderTime());
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Authorization results count as success only when the status is "9000" and
                    // the result code is "200"; the auth code is shown in both toasts.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showToast(OrderDetailActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showToast(OrderDetailActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Stores the address id for confirmReceipt and shows the province, city, area name and area
     * info joined with no separators. A null address throws here, and renderOrder catches it.
     */
    private void showAddress(final OrderDetailBean.DataBean.AddressBean address) {
        this.address = address;
        String name = address.getTrueName();
        String phoneNum = address.getMobile();
        String add = address.getProvince() + address.getCity() + address.getAreaName() + address.getAreaInfo();
        tvName.setText(name);
        tvPhone.setText(phoneNum);
        tvAdd.setText(add);
        addressId = address.getId();
    }

    /**
     * The presenter calls this with a pay type. "alipay_app" uses payInfo, "wechat_app" uses
     * wxMsg, and any other value does nothing.
     */
    @Override
    public void showWxPay(final String payInfo, PayWXBean.DataBean wxMsg, final String aliapy) {
        if ("alipay_app".equals(aliapy)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow returns, so it runs on a new thread and
                    // posts its result map to handler with SDK_PAY_FLAG.
                    PayTask alipay = new PayTask(OrderDetailActivity.this);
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

        } else if ("wechat_app".equals(aliapy)) {
            // Copies the signed fields from wxMsg into the request, and the timestamp is turned
            // into a string. packageValue is the fixed "Sign=WXPay".
            PayReq payReq = new PayReq();
            payReq.appId = wxMsg.getAppid();
            payReq.partnerId = wxMsg.getPartnerid();
            payReq.prepayId = wxMsg.getPrepayid();
            payReq.nonceStr = wxMsg.getNoncestr();
            payReq.timeStamp = "" + wxMsg.getTimestamp();
            payReq.packageValue = "Sign=WXPay";
            payReq.sign = wxMsg.getSign();
            //回调参数打包成JSON放入extData
            JsonObject result = new JsonObject();
            // extData carries the pay name, order id, price and time as JSON for whatever handles
            // the WeChat response.
            result.addProperty("name", "微信支付");
            result.addProperty("orderId", getOrderTime());
            result.addProperty("price", "" + totalPrice);
            result.addProperty("time", "" + wxMsg.getTimestamp());
            payReq.extData = JsonUtil.toJson(result);
            // The payment result comes back to the app from the WeChat client, not to this method.
            wxApi.sendReq(payReq);
        }

    }

    /**
     * true shows the inherited error view and false hides it. Each call installs a retry listener
     * that reloads the detail with loadOrderDetail(true).
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        setErrorVisibility(refreshing ? View.VISIBLE : View.GONE);
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadOrderDetail(true);
            }
        });
    }

    /**
     * Returns payDtId, which is empty until showPriceInfo has seen a non-null pay id.
     */
    @Override
    public String getOrderNo() {
        return payDtId;
    }

    /**
     * Returns the device's network type from NetworkUtil, not any order status.
     */
    @Override
    public String getOrderStatus() {
        return NetworkUtil.getNetworkType(this);
    }

    /**
     * Only redraws the payment list so its check marks match the presenter's payments.
     */
    @Override
    public void cancelOrder() {
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * The parameter holds a payment app id. It becomes the presenter's pay type, and each payment
     * is marked only if its app id equals it, so every other entry is cleared.
     */
    public void selectPayment(String orderId) {
        presenter.setPayType(orderId);
        for (PaymentBean.DataBean.PaymentsBean payment : presenter.getPayments()) {
            payment.setSelect(orderId.equals(payment.getApp_id()));
        }
    }

    /**
     * Opens order creation with the stored address id and the goods copy serialized to JSON.
     */
    @Override
    public void confirmReceipt() {
        Intent intent = new Intent(this, CreateOrderActivity.class);
        intent.putExtra("addressId", addressId);
        intent.putExtra("goods", JsonUtil.toJson(goodsCartList));

        startActivity(intent);
    }

    /**
     * Returns orderDbId, which is set only for status 10 orders and is empty otherwise.
     */
    @Override
    public String getAddress() {
        return orderDbId;
    }

    /**
     * Returns orderDetailId, the id of the last rendered order.
     */
    @Override
    public String getPayAmount() {
        return orderDetailId;
    }

    /**
     * Passed to InviteFriendsActivity; it stays null until showGroupInfo receives a non-empty user
     * list.
     */
    private OrderGroupInfoBean.DataBean groupInfo;

    /**
     * Group status "0" shows how many members are missing and starts the countdown, for example
     * count 5 with 2 users shows 3. Status "1" shows success, "2" shows failure in the highlight
     * color, and any other value hides the section. The first user's avatar always goes into
     * circleImageView. Member views are appended without clearing llGroupMember, so each call adds
     * more.
     */
    @Override
    public void showGroupInfo(OrderGroupInfoBean.DataBean data
    ) {
        if (data.getUserList().size() > 0) {
            groupInfo = data;
            ll_group.setVisibility(View.VISIBLE);
            if (data.getGroupStatus().equals("0")) {
                // The group count must be at least the user list size for this to read as a
                // positive number.
                tvGroupNum.setText("你还差" + (data.getGroupCount() - data.getUserList().size()) + "人组团成功");
                tvGroupCuttime.setVisibility(View.VISIBLE);
                btUnGroup.setVisibility(View.VISIBLE);
                btEdGroup.setVisibility(View.GONE);
                showGroupCountdown(data.getTimeMap());

            } else if (data.getGroupStatus().equals("1")) {
                tvGroupNum.setText("组团成功");
                tvGroupCuttime.setVisibility(View.GONE);
                btUnGroup.setVisibility(View.GONE);
                btEdGroup.setVisibility(View.VISIBLE);
            } else if (data.getGroupStatus().equals("2")) {
                tvGroupNum.setText("拼团失败");
                tvGroupNum.setTextColor(ResourceUtil.getColor(R.color.home_top));
                tvGroupCuttime.setVisibility(View.GONE);
                btUnGroup.setVisibility(View.GONE);
                btEdGroup.setVisibility(View.VISIBLE);

            } else {
                ll_group.setVisibility(View.GONE);
            }
            ImageLoader.loadImageByView(data.getUserList().get(0).getPath(), circleImageView);
            // When the group count is above 6 and there are more than 3 users (for example count 8
            // with 4 users), exactly four views are added: user 1's avatar, an omit icon, then two
            // views that each load users 2 and 3. Counts of 3 to 6 take the loop below, and a
            // count of 2 or less adds none.
            if (data.getGroupCount() - 1 > 5 && data.getUserList().size() > 3) {
                for (int i = 0; i < 1; i++) {
                    View userListBean = getLayoutInflater().inflate(R.layout.item_group_member, null);
                    CircleImageView iv_pic = userListBean.findViewById(R.id.iv_pic);
                    ImageLoader.loadImageByView(data.getUserList().get(1).getPath(), iv_pic);
                    llGroupMember.addView(userListBean);
                }


                View userListBean = getLayoutInflater().inflate(R.layout.item_group_member, null);
                CircleImageView iv_pic = userListBean.findViewById(R.id.iv_pic);
                iv_pic.setImageDrawable(ResourceUtil.getDrawable(this, R.drawable.store_pic_omit));
                llGroupMember.addView(userListBean);


                for (int i = 0; i < 2; i++) {
                    View userListBean1 = getLayoutInflater().inflate(R.layout.item_group_member, null);
                    CircleImageView iv_pic1 = userListBean1.findViewById(R.id.iv_pic);
                    ImageLoader.loadImageByView(data.getUserList().get(2).getPath(), iv_pic1);
                    ImageLoader.loadImageByView(data.getUserList().get(3).getPath(), iv_pic1);
                    llGroupMember.addView(userListBean1);
                }


            } else if (data.getGroupCount() - 1 > 1) {
                // Smaller groups add one avatar per member after the first; the user list holds
                // the members who joined so far.
                for (int i = 0; i < data.getUserList().size() - 1; i++) {
                    View userListBean = getLayoutInflater().inflate(R.layout.item_group_member, null);
                    CircleImageView iv_pic = userListBean.findViewById(R.id.iv_pic);
                    ImageLoader.loadImageByView(data.getUserList().get(i + 1).getPath(), iv_pic);
                    llGroupMember.addView(userListBean);

                }
            }
        } else {
            ll_group.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are bound only after the base onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Disposes the payment countdown before base teardown, so no tick or completion action touches
     * this screen's views afterwards.
     */
    @Override
    protected void onDestroy() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Both group buttons open the invite screen with the stored group info and the first item's
     * goods id; groupInfo may still be null if no group info has arrived.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_un_group:
            case R.id.bt_ed_group:
                Intent intnt = new Intent(this, InviteFriendsActivity.class);
                intnt.putExtra("group_data", groupInfo);
                intnt.putExtra("goodId", goodsId);
                startActivity(intnt);
                break;

        }

    }
}
