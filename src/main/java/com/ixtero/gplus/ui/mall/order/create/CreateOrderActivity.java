/*
 * Order confirmation page. It shows the goods passed in, lets the user pick an address, coupon,
 * points, invoice and payment method, keeps the price breakdown current, then submits and pays.
 * The page answers the presenter's getters (ids, address, coupon, points, invoice, totals) from
 * its own state. The presenter reports back through the show and set callbacks, which recompute
 * prices through updatePrice. Once the order exists, payOrderNow stores its numbers and starts
 * Alipay or WeChat payment; the Alipay result returns through handler and leads to
 * PayResultActivity.
 */
package com.ixtero.gplus.ui.mall.order.create;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.GoodCouponBean;
import com.ixtero.gplus.bean.GoodsCartListBean;
import com.ixtero.gplus.bean.PayResult;
import com.ixtero.gplus.bean.PayWXBean;
import com.ixtero.gplus.bean.PaymentBean;
import com.ixtero.gplus.bean.UserPointsResult;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.address.AddressManageActivity;
import com.ixtero.gplus.ui.mall.order.create.presenter.CreateOrderPresenter;
import com.ixtero.gplus.ui.mall.order.create.view.CreateOrderView;
import com.ixtero.gplus.ui.mall.pay.result.PayResultActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.InvoiceDialog;
import com.ixtero.res.util.NetworkUtil;
import com.ixtero.res.util.PriceFormatter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 填写订单页面
 * 参数: "goods" 购买商品(GoodsCartListBean列表的JSON), "addressId" 选中的收货地址id(可无)
 * 地址、优惠券、积分、运费由CreateOrderPresenter加载; 提交订单后按所选支付方式立即支付。
 */
public class CreateOrderActivity extends ToolBarActivity implements CreateOrderView {

    /**
     * Request code for the address picker; its result is accepted only together with result code
     * 101.
     */
    private static final int REQUEST_ADDRESS = 100;
    /**
     * Marks the message that carries the Alipay result from the payment thread to handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    TextView tvUser;
    TextView tvPhone;
    TextView tvDefTips;
    TextView tvAddress;
    TextView tvSelAddress;
    RelativeLayout flAddress;
    EditText etMemo;
    TextView tvInvoiceType;
    TextView tvInvoiceTarget;
    TextView tvPrice;
    TextView tvPriceMinus;
    TextView tvPriceShip;
    TextView tvRefundFee;
    TextView tvBottomAddress;
    TextView tvPriceMain;
    TextView tvPricePoint;
    NestedScrollView scrollview;
    TextView tvCommit;
    TextView tvShippingName;
    TextView tvShippingPrice;
    TextView tvPointAll;
    TextView tvCouponName;
    TextView tvCouponPrice;
    TextView tvDiscountPrice;
    CheckBox ivSelect;
    LinearLayout llPoint;
    RelativeLayout rlPay;
    TextView tvPay;
    LinearLayout llAfterSales;
    LinearLayout llShipInsurance;
    RelativeLayout rl_edit;
    TextView tvCancel;
    TextView tvCompany;
    LinearLayout ll_goods;
    LinearLayout ll_point_edit;
    TextView tv_address_man;
    EditText et_point;
    TextView tv_money_point;

    private CreateOrderPresenter presenter;

    private List<GoodsCartListBean> goodsList = new ArrayList<>();
    private AddressListBean.DataBean address;
    private List<GoodCouponBean.DataBean> coupons = new ArrayList<>();
    private GoodCouponBean.DataBean selectedCoupon;

    /**
     * Shipping fee from the latest showShippingPrice, 0 until then.
     */
    private double freight;
    /**
     * Points typed by the user: set by keyBoardCompany and reset to 0 by keyBoardCancel. getPoint
     * still returns 0 unless points are loaded and the box is checked.
     */
    private int point;
    //积分抵扣比例: 多少积分抵一元
    private int pointRatio;
    /**
     * Set by the presenter. Until it is true, getPoint ignores the typed points.
     */
    private boolean pointsLoaded;
    /**
     * Set by the presenter. Until it is true, commit refuses to submit.
     */
    private boolean couponLoaded;

    //发票信息
    private InvoiceDialog invoiceDialog;
    /**
     * Filled by the invoice dialog's onSubmit and passed to the presenter through the matching
     * getters.
     */
    private String invoiceId = "";
    private String invoiceType = "";
    private String invoiceTotal = "";
    private String taxpayerNo = "";
    private String email = "";
    private String purType = "";

    //订单创建后的订单号与支付流水号
    private String orderId = "";
    /**
     * Both are set together in payOrderNow. orderId goes to the result page, while payDtId is what
     * getOrderId hands to the presenter.
     */
    private String payDtId = "";

    private IWXAPI wxApi;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map returned by PayTask.payV2 on the payment thread.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // "6001" 为用户取消, 留在本页
                if (TextUtils.equals(resultStatus, "6001")) {
                    return;
                }
                Intent intent = new Intent(CreateOrderActivity.this, PayResultActivity.class);
                // isOk is true only for status 9000. Any other status besides 6001 still opens the
                // result page, marked as failed, and this page closes.
                intent.putExtra("isOk", TextUtils.equals(resultStatus, "9000"));
                intent.putExtra("name", "支付宝支付");
                // The price is recomputed from the page's current state when the result arrives.
                intent.putExtra("price", getOrderTotal());
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        // initData之前为null, 由基类在initData之后再取一次
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("填写订单");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        String goods = getIntent().getStringExtra("goods");
        if (!TextUtils.isEmpty(goods)) {
            // Without the goods extra the list stays empty, so amounts are 0 and the id strings
            // are empty.
            goodsList = JsonUtil.fromJsonList(goods, GoodsCartListBean.class);
        }

        invoiceDialog = new InvoiceDialog(this);
        invoiceDialog.setCallback(new InvoiceDialog.InvoiceListener() {
            @Override
            public void onSubmit(boolean hasInvoice, String type, String id, String content,
                                 String taxpayer, String invoiceNum, String mail, String purId) {
                invoiceId = id;
                invoiceType = type;
                // The dialog's arguments are stored under different names: taxpayer becomes
                // invoiceTotal, invoiceNum becomes taxpayerNo and content becomes purType.
                invoiceTotal = taxpayer;
                taxpayerNo = invoiceNum;
                email = mail;
                purType = content;
                // Without an invoice the fields are still stored as the dialog passed them; only
                // the labels change.
                tvInvoiceType.setText(hasInvoice ? type : "不开具发票");
                tvInvoiceTarget.setText(hasInvoice ? taxpayer : "");
            }
        });

        ivSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //输入要使用的积分
                    ll_point_edit.setVisibility(View.VISIBLE);
                    rl_edit.setVisibility(View.VISIBLE);
                    et_point.requestFocus();
                } else {
                    // keyBoardCancel calls setChecked(false) on a box that is already unchecked,
                    // which does not fire this listener again.
                    keyBoardCancel();
                }
            }
        });

        // Created last, so the initView call made before this point still sees null.
        presenter = new CreateOrderPresenter();
    }

    /**
     * BaseActivity在initData之前调用一次(此时还没有Presenter, 交给基类);
     * CreateOrderPresenter.attachView再调用一次, 显示商品与金额。
     */
    @Override
    public void initView() {
        if (presenter == null) {
            super.initView();
            return;
        }
        // The goods rows are rebuilt from scratch, so a repeated call does not duplicate them.
        ll_goods.removeAllViews();
        for (GoodsCartListBean goods : goodsList) {
            View item = getLayoutInflater().inflate(R.layout.item_order_detail_shop, ll_goods, false);
            GoodsCartListBean.SimpleGoodsBean simpleGoods = goods.getSimpleGoods();
            // Name and image need simple goods. Spec, count and unit price (not price times count)
            // are set for every row.
            if (simpleGoods != null) {
                ((TextView) item.findViewById(R.id.tv_order_name)).setText(simpleGoods.getGoodsName());
                if (simpleGoods.getMainPhotoAccessory() != null) {
                    ImageLoader.loadImage(this, simpleGoods.getMainPhotoAccessory().getPath(),
                            (ImageView) item.findViewById(R.id.iv_shop_order));
                }
            }
            ((TextView) item.findViewById(R.id.tv_shop_classify)).setText(goods.getSpecInfo());
            ((TextView) item.findViewById(R.id.tv_shop_buy_num)).setText("x" + goods.getCount());
            ((TextView) item.findViewById(R.id.tv_price)).setText("¥" + PriceFormatter.format(parsePrice(goods.getPrice())));
            ll_goods.addView(item);
        }
        tvCouponName.setText("暂无可用");
        tvRefundFee.setText("¥0.00");
        updatePrice();
    }

    private double parsePrice(String price) {
        try {
            // A null or non-numeric price parses as 0, because both the null case and the format
            // error are caught here.
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 商品减免(组合优惠)合计
     */
    private double getWaiver() {
        double waiver = 0;
        for (GoodsCartListBean goods : goodsList) {
            waiver += goods.getPriceWaiverTotal();
        }
        return waiver;
    }

    private double getCouponPrice() {
        return selectedCoupon == null ? 0 : selectedCoupon.getCouponPrice();
    }

    /**
     * 所用积分抵扣的金额
     */
    private double getPointPrice() {
        // Example: 500 points at a ratio of 100 points per yuan give 5.0. A ratio of 0, as before
        // showPoints sets it, gives 0 instead of dividing by zero.
        return pointRatio > 0 ? (double) getPoint() / pointRatio : 0;
    }

    private double getTotal() {
        // Example: amount 100, waiver 10, coupon 20, points 5 and freight 8 give 73. A result
        // below 0 is shown and paid as 0.
        double total = getAmount() - getWaiver() - getCouponPrice() - getPointPrice() + freight;
        return total < 0 ? 0 : total;
    }

    /**
     * 刷新金额明细与底部实付
     */
    private void updatePrice() {
        tvPrice.setText("商品金额：¥" + PriceFormatter.format(getAmount()));
        tvPriceMinus.setText("活动优惠：-¥" + PriceFormatter.format(getWaiver()));
        // The discount total covers the waiver and the coupon only; the points deduction has its
        // own line.
        tvDiscountPrice.setText("优惠合计：-¥" + PriceFormatter.format(getWaiver() + getCouponPrice()));
        tvCouponPrice.setText("优惠券：-¥" + PriceFormatter.format(getCouponPrice()));
        tvPriceShip.setText("运费：+¥" + PriceFormatter.format(freight));
        tvPricePoint.setText("积分抵扣：-¥" + PriceFormatter.format(getPointPrice()));
        // The bottom total uses getOrderTotal, the same text sent to payment and to the result
        // page.
        tvPriceMain.setText("¥" + getOrderTotal());
    }

    /**
     * 运费请求的商品与件数: "商品id=件数,…", 组合套餐的搭配商品各一件
     */
    @Override
    public String getGoodsIds() {
        StringBuilder ids = new StringBuilder();
        for (GoodsCartListBean goods : goodsList) {
            if (goods.getSimpleGoods() == null) {
                continue;
            }
            // Example: goods g1 bought twice with matching goods m1 and m2 gives "g1=2,m1=1,m2=1".
            // An item without simple goods is skipped together with its matching goods.
            appendPieces(ids, goods.getSimpleGoods().getId(), goods.getCount());
            if (goods.getMatchingGoods() != null) {
                for (GoodsCartListBean.MatchingGoodsBean matching : goods.getMatchingGoods()) {
                    appendPieces(ids, matching.getGoodsId(), 1);
                }
            }
        }
        return ids.toString();
    }

    private void appendPieces(StringBuilder ids, String goodsId, int count) {
        // A comma goes in front of every entry but the first.
        if (ids.length() > 0) {
            ids.append(",");
        }
        ids.append(goodsId).append("=").append(count);
    }

    @Override
    public void showShippingPrice(double freight) {
        this.freight = freight;
        // A fee of exactly 0 is shown as free shipping.
        tvShippingPrice.setText(freight == 0 ? "免运费" : "¥" + PriceFormatter.format(freight));
        updatePrice();
    }

    @Override
    public void showAddresses(AddressListBean bean) {
        List<AddressListBean.DataBean> list = bean.getData();
        AddressListBean.DataBean selected = null;
        if (list != null && list.size() > 0) {
            //优先传入的地址, 其次默认地址, 再次第一个
            String addressId = getIntent().getStringExtra("addressId");
            // A missing addressId extra is null, which never equals an id, so the default address
            // is tried next.
            for (AddressListBean.DataBean item : list) {
                if (item.getId() != null && item.getId().equals(addressId)) {
                    selected = item;
                    break;
                }
            }
            if (selected == null) {
                for (AddressListBean.DataBean item : list) {
                    if (item.getIsDefault() == 1) {
                        selected = item;
                        break;
                    }
                }
            }
            if (selected == null) {
                selected = list.get(0);
            }
        }
        // A null or empty list passes null, which clears the address display.
        setAddress(selected);
    }

    private void setAddress(AddressListBean.DataBean bean) {
        address = bean;
        boolean hasAddress = bean != null;
        tvSelAddress.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        tv_address_man.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        tvUser.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        tvPhone.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        tvAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        // With no address the shipping fee is not reloaded, and freight keeps its last value.
        if (!hasAddress) {
            tvDefTips.setVisibility(View.GONE);
            tvBottomAddress.setText("");
            return;
        }
        // The address text joins province, city, area and detail with no separators.
        String text = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAreaInfo();
        tvUser.setText(bean.getTrueName());
        tvPhone.setText(bean.getMobile());
        tvDefTips.setVisibility(bean.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        tvAddress.setText(text);
        tvBottomAddress.setText("送至：" + text);
        //地址变化后重新计算运费
        presenter.loadShippingPrice();
    }

    @Override
    public String getAreaId() {
        // An empty string means no area, both for the shipping request and for the coupon request
        // through getCouponAreaId.
        return address == null || address.getAreaId() == null ? "" : address.getAreaId();
    }

    /**
     * 商品金额; 组合套餐(活动类型"2")按套餐原价计, 其减免在活动优惠中扣除
     */
    @Override
    public double getAmount() {
        double amount = 0;
        for (GoodsCartListBean goods : goodsList) {
            if ("2".equals(goods.getActivityType())) {
                // Combined packages add their waiver back, so after getTotal subtracts the waiver
                // the package counts at its combined price. For example, combined 90 with waiver
                // 10 adds 100 here. Other goods count price times quantity, so "12.5" times 2
                // gives 25.
                amount += goods.getCombinedPriceTotal() + goods.getPriceWaiverTotal();
            } else {
                amount += parsePrice(goods.getPrice()) * goods.getCount();
            }
        }
        return amount;
    }

    @Override
    public void showPoints(UserPointsResult pointsBean) {
        // The points row is shown even without data. pointRatio then stays 0, so points deduct
        // nothing.
        llPoint.setVisibility(View.VISIBLE);
        if (pointsBean.getData() != null) {
            pointRatio = pointsBean.getData().getIntegralRatio();
            tvPointAll.setText("共" + pointsBean.getData().getIntegral() + "积分，本单可用"
                    + pointsBean.getData().getUsableIntegral() + "积分");
        }
    }

    @Override
    public void onLoginRequired() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void launchPayment(final String alipayData, PayWXBean.DataBean wechatData, String payType) {
        if ("alipay_app".equals(payType)) {
            // 支付宝支付在子线程中调用, 结果经handler回到主线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(CreateOrderActivity.this);
                    Map<String, String> result = alipay.payV2(alipayData, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            }).start();
        } else if ("wechat_app".equals(payType) && wechatData != null) {
            PayReq req = new PayReq();
            req.appId = wechatData.getAppid();
            req.partnerId = wechatData.getPartnerid();
            req.prepayId = wechatData.getPrepayid();
            req.nonceStr = wechatData.getNoncestr();
            // The timestamp is sent as a string, and the same value goes into extData as time.
            req.timeStamp = "" + wechatData.getTimestamp();
            req.packageValue = "Sign=WXPay";
            req.sign = wechatData.getSign();
            //支付结果页需要的信息随请求带回
            JsonObject extJson = new JsonObject();
            extJson.addProperty("name", "微信支付");
            extJson.addProperty("orderId", orderId);
            extJson.addProperty("price", getOrderTotal());
            extJson.addProperty("time", "" + wechatData.getTimestamp());
            req.extData = JsonUtil.toJson(extJson);
            wxApi.sendReq(req);
        }
    }

    @Override
    public void showOrderCreated(String price, String orderId) {
        //实付为0, 无需支付
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("isOk", true);
        intent.putExtra("price", price);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCoupons(List<GoodCouponBean.DataBean> dataBeen) {
        coupons.clear();
        if (dataBeen != null) {
            //已领取未使用的优惠券带有券号
            for (GoodCouponBean.DataBean coupon : dataBeen) {
                if (!TextUtils.isEmpty(coupon.getCouponSn())) {
                    coupons.add(coupon);
                }
            }
        }
        // Each reload drops the previous coupon choice, so the price falls back to no coupon until
        // one is picked again.
        selectedCoupon = null;
        tvCouponName.setText(coupons.size() > 0 ? coupons.size() + "张可用" : "暂无可用");
        updatePrice();
    }

    @Override
    public void payOrderNow(String orderId, String payDtId) {
        this.orderId = orderId;
        this.payDtId = payDtId;
        // Any pay type other than "alipay_app" goes to WeChat.
        if ("alipay_app".equals(presenter.getPayType())) {
            presenter.payWithAlipay(true);
        } else {
            presenter.payWithWechat(true);
        }
    }

    @Override
    public void hideInvoiceDialog() {
        // 发票信息已写入缓存; 弹窗中选择增值税专用发票时由InvoiceDialog读取显示, 此处无需处理
    }

    @Override
    public void setSubmitEnabled(boolean buttonStatus) {
        tvCommit.setEnabled(buttonStatus);
    }

    @Override
    public String getCouponGoodsIds() {
        StringBuilder ids = new StringBuilder();
        for (GoodsCartListBean goods : goodsList) {
            if (goods.getSimpleGoods() == null) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(",");
            }
            // Example: goods g1 and g2 give "g1,g2". Unlike getGoodsIds, this has no counts and no
            // matching goods.
            ids.append(goods.getSimpleGoods().getId());
        }
        return ids.toString();
    }

    @Override
    public String getCouponAreaId() {
        return getAreaId();
    }

    @Override
    public void setPointsLoaded(boolean isLoaded) {
        pointsLoaded = isLoaded;
    }

    @Override
    public void setCouponLoaded(boolean loadStatus) {
        couponLoaded = loadStatus;
    }

    @Override
    public String getCouponId() {
        return selectedCoupon == null ? "" : selectedCoupon.getId();
    }

    /**
     * 支付请求使用订单的支付流水号
     */
    @Override
    public String getOrderId() {
        return payDtId;
    }

    @Override
    public String getAddressId() {
        // Empty when no address is chosen; the presenter receives it as it is.
        return address == null || address.getId() == null ? "" : address.getId();
    }

    @Override
    public String getInvoiceId() {
        return invoiceId;
    }

    @Override
    public int getPoint() {
        return pointsLoaded && ivSelect.isChecked() ? point : 0;
    }

    @Override
    public String getCartIds() {
        StringBuilder ids = new StringBuilder();
        for (GoodsCartListBean goods : goodsList) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            // Every item is listed, including those without simple goods that the other id strings
            // skip.
            ids.append(goods.getId());
        }
        return ids.toString();
    }

    @Override
    public String getInvoiceType() {
        return invoiceType;
    }

    @Override
    public String getInvoiceTotal() {
        return invoiceTotal;
    }

    @Override
    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPurType() {
        return purType;
    }

    /**
     * 支付请求的ip参数
     */
    @Override
    public String getIpAddress() {
        return NetworkUtil.getIpAddress(this);
    }

    @Override
    public String getOrderTotal() {
        // Formatted text of getTotal, shared by the price label and both payment paths.
        return PriceFormatter.format(getTotal());
    }

    @Override
    public String getMessage() {
        return etMemo.getText().toString().trim();
    }

    @Override
    public void showPaymentMethods() {
        for (PaymentBean.DataBean.PaymentsBean payment : presenter.getPaymentList()) {
            // If several entries are marked, the last one wins. If none is, the label keeps its
            // text.
            if (payment.isSelect()) {
                tvPay.setText(payment.getApp_display_name());
            }
        }
    }

    /**
     * 选择收货地址
     */
    void changeAddress() {
        Intent intent = new Intent(this, AddressManageActivity.class);
        intent.putExtra("isSelect", true);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 with a data intent is handled; a cancelled pick leaves the address
        // as it was.
        if (requestCode == REQUEST_ADDRESS && resultCode == 101 && data != null) {
            String bean = data.getStringExtra("bean");
            if (TextUtils.isEmpty(bean)) {
                //地址列表已清空或有变化, 重新获取
                presenter.loadAddresses();
            } else {
                setAddress(JsonUtil.fromJson(bean, AddressListBean.DataBean.class));
            }
        }
    }

    /**
     * 提交订单
     */
    void commit() {
        // Only the coupon load is awaited; the points load is not checked here.
        if (!couponLoaded) {
            showMessage("正在获取优惠信息，请稍候");
            return;
        }
        presenter.submitOrder();
    }

    /**
     * 选择支付方式
     */
    void showPayWay() {
        // The payment list comes from the presenter. An empty list shows a dialog with no choices.
        final List<PaymentBean.DataBean.PaymentsBean> payments = presenter.getPaymentList();
        String[] names = new String[payments.size()];
        // Without a selected entry the dialog preselects the first one.
        int checked = 0;
        for (int i = 0; i < payments.size(); i++) {
            names[i] = payments.get(i).getApp_display_name();
            if (payments.get(i).isSelect()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("支付方式")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < payments.size(); i++) {
                            // The flags are set on the presenter's list items, and
                            // showPaymentMethods reads them back to update the label.
                            payments.get(i).setSelect(i == which);
                        }
                        // The pay type stored in the presenter is the app_id of the chosen entry;
                        // payOrderNow later compares it with "alipay_app".
                        presenter.setPayType(payments.get(which).getApp_id());
                        showPaymentMethods();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    void showAfterSales() {
        showNotes("售后服务", "商品签收后如有质量问题，可在“我的—退款/售后”中申请售后服务。");
    }

    void showShipInsurance() {
        showNotes("运费险", "本订单暂无运费险。");
    }

    private void showNotes(String title, String content) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMode(1);
        dialog.setTitleText(title);
        dialog.setContent(content);
        dialog.show();
    }

    /**
     * 取消使用积分
     */
    void keyBoardCancel() {
        hideKeyboard();
        et_point.setText("");
        // Resetting point and unchecking the box both make getPoint return 0 before the price
        // refresh.
        point = 0;
        tv_money_point.setText("");
        ivSelect.setChecked(false);
        ll_point_edit.setVisibility(View.GONE);
        rl_edit.setVisibility(View.GONE);
        updatePrice();
    }

    /**
     * 确定使用输入的积分
     */
    void keyBoardCompany() {
        hideKeyboard();
        try {
            // Text that is not a whole number, including an empty field, counts as 0 points.
            point = Integer.parseInt(et_point.getText().toString().trim());
        } catch (NumberFormatException e) {
            point = 0;
        }
        // Example: with a ratio of 100, typing 350 sets point to 350 and a deduction of 3.5 yuan.
        tv_money_point.setText("使用" + point + "积分，抵¥" + PriceFormatter.format(getPointPrice()));
        // Only the input row hides; the point edit area stays open with the summary text.
        rl_edit.setVisibility(View.GONE);
        updatePrice();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_point.getWindowToken(), 0);
    }

    /**
     * 发票: 打开发票弹窗, 同时刷新缓存的增值税发票信息
     */
    void showInvoice() {
        // The dialog opens at once, and the invoice info load runs alongside it.
        invoiceDialog.show();
        presenter.loadInvoiceInfo();
    }

    /**
     * 选择优惠券(满足使用条件的)
     */
    void showCoupon() {
        final List<GoodCouponBean.DataBean> usable = new ArrayList<>();
        for (GoodCouponBean.DataBean coupon : coupons) {
            // The condition is compared with the amount before the waiver, coupon and points are
            // taken off.
            if (coupon.getCouponCondition() <= getAmount()) {
                usable.add(coupon);
            }
        }
        if (usable.isEmpty()) {
            showMessage("暂无可用优惠券");
            return;
        }
        // Entry 0 is "no coupon", so usable coupon i is shown at position i + 1.
        String[] names = new String[usable.size() + 1];
        int checked = 0;
        names[0] = "不使用优惠券";
        for (int i = 0; i < usable.size(); i++) {
            GoodCouponBean.DataBean coupon = usable.get(i);
            names[i + 1] = coupon.getCouponName() + "（满" + PriceFormatter.format(coupon.getCouponCondition())
                    + "减" + PriceFormatter.format(coupon.getCouponPrice()) + "）";
            // The match is by object identity, which works because the selection always comes from
            // coupons.
            if (coupon == selectedCoupon) {
                checked = i + 1;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("优惠券")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing "no coupon" clears selectedCoupon, so getCouponId returns an
                        // empty string.
                        selectedCoupon = which == 0 ? null : usable.get(which - 1);
                        tvCouponName.setText(selectedCoupon == null ? "不使用优惠券" : selectedCoupon.getCouponName());
                        updatePrice();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Drops any Alipay result message still queued, so it is not handled after the page is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
