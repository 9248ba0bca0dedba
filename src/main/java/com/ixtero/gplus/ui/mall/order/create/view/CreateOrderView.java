package com.ixtero.gplus.ui.mall.order.create.view;

import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.GoodCouponBean;
import com.ixtero.gplus.bean.PayWXBean;
import com.ixtero.gplus.bean.UserPointsResult;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

/**
 * Describe： 新订单填写页面视图
 */
public interface CreateOrderView extends BaseView {
    /**
     * 初始化视图
     */
    void initView();

    /**
     * 获取展示商品列表
     */
    String getGoodsIds();

    /**
     * 设置物流费
     *
     * @param freight 物流费
     */
    void showShippingPrice(double freight);

    /**
     * 展示收货地址
     *
     * @param bean 基础地址信息
     */
    void showAddresses(AddressListBean bean);

    /**
     * 获取地区
     */
    String getAreaId();

    /**
     * Order amount used to ask how many points can be used.
     */
    double getAmount();

    /**
     * 设置用户可用积分
     *
     * @param pointsBean 积分信息
     */
    void showPoints(UserPointsResult pointsBean);

    /**
     * 当需要登陆的时候会调用
     */
    void onLoginRequired();

    /**
     * 拉起支付，可以自己按支付类型实现
     *
     * @param alipayData 支付宝信息
     * @param wechatData 微信信息
     * @param payType    支付类型
     */
    void launchPayment(String alipayData, PayWXBean.DataBean wechatData, String payType);

    /**
     * 订单创建成功
     */
    void showOrderCreated(String price, String orderId);

    /**
     * 显示活动与优惠券
     *
     * @param dataBeen 优惠券信息
     */
    void showCoupons(List<GoodCouponBean.DataBean> dataBeen);

    /**
     * 当订单成立后立即支付
     * @param payDtId 支付流水
     */
    void payOrderNow(String orderId,String payDtId);

    /**
     * 隐藏发票填写
     */
    void hideInvoiceDialog();

    /**
     * 设置按钮可用
     * @param buttonStatus true可用 false 不可用
     */
    void setSubmitEnabled(boolean buttonStatus);

    /**
     * Goods ids sent with the coupon request; they may differ from getGoodsIds.
     */
    String getCouponGoodsIds();

    /**
     * Area id sent with the coupon request.
     */
    String getCouponAreaId();

    /**
     * 积分是否获取完成
     * @param isLoaded
     */
    void setPointsLoaded(boolean isLoaded);

    /**
     * 判断优惠券是否获取完成
     * @param loadStatus
     */
    void setCouponLoaded(boolean loadStatus);

    String getCouponId();

    /**
     * Order id used for the pay requests after the order is created.
     */
    String getOrderId();

    /**
     * An empty string means no address is chosen; it must not be null, because submitOrder calls
     * equals on it.
     */
    String getAddressId();

    String getInvoiceId();

    int getPoint();

    String getCartIds();

    String getInvoiceType();

    String getInvoiceTotal();

    String getTaxpayerNo();

    String getEmail();

    String getPurType();

    String getIpAddress();

    /**
     * Must parse as a double; a value of 0 means no payment step follows.
     */
    String getOrderTotal();

    String getMessage();

    void showPaymentMethods();
}
