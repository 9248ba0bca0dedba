/*
 * Binds the order-creation screen's views to fields of a CreateOrderActivity and routes clicks on
 * nine views to its handler methods. The constructor looks up each view by id in the given source
 * view and writes it into the target's field. For each clickable view it also keeps the view in a
 * private field and installs a debounced listener that calls the target. unbind may run at most
 * once after construction: it nulls the target's fields, detaches the nine listeners and drops the
 * target.
 */
package com.ixtero.gplus.ui.mall.order.create;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class CreateOrderActivity_ViewBinding<T extends CreateOrderActivity> implements Unbinder {
    /**
     * Held until unbind and null afterward; that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Views that received click listeners, kept so unbind can still detach the listeners after the
     * target's fields are cleared. The ll_invoice and ll_coupon views are reachable only through
     * these fields.
     */
    private View addressView;
    private View commitView;
    private View payView;
    private View afterSalesView;
    private View shipInsuranceView;
    private View companyView;
    private View cancelView;
    private View invoiceView;
    private View couponView;

    /**
     * target is final because the anonymous listeners capture it. Each lookup throws
     * IllegalStateException, naming the field or method, when an id is absent from source or the
     * view has the wrong type. A layout missing any of these ids therefore fails here rather than
     * on first use.
     */
    public CreateOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: found once, cast into the field,
        // stored, then given its listener.
        View view;
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvDefTips = Utils.findRequiredViewAsType(source, R.id.tv_def_tips, "field 'tvDefTips'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvSelAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelAddress'", TextView.class);
        // Looked up as a plain View first, so the same instance can be cast into flAddress and
        // also given the changeAddress listener.
        view = Utils.findRequiredView(source, R.id.fl_address, "field 'flAddress' and method 'changeAddress'");
        target.flAddress = Utils.castView(view, R.id.fl_address, "field 'flAddress'", RelativeLayout.class);
        addressView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the reset it posts to the
        // main thread after each handled click. A quick double tap therefore calls changeAddress
        // only once; every listener below behaves the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeAddress();
            }
        });
        // Fields without listeners use findRequiredViewAsType, which finds and type-checks the
        // view in one call.
        target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
        target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        target.tvInvoiceTarget = Utils.findRequiredViewAsType(source, R.id.tv_invoice_target, "field 'tvInvoiceTarget'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceMinus = Utils.findRequiredViewAsType(source, R.id.tv_price_minus, "field 'tvPriceMinus'", TextView.class);
        target.tvPriceShip = Utils.findRequiredViewAsType(source, R.id.tv_price_ship, "field 'tvPriceShip'", TextView.class);
        target.tvRefundFee = Utils.findRequiredViewAsType(source, R.id.tv_refund_fee, "field 'tvRefundFee'", TextView.class);
        target.tvBottomAddress = Utils.findRequiredViewAsType(source, R.id.tv_bottom_address, "field 'tvBottomAddress'", TextView.class);
        target.tvPriceMain = Utils.findRequiredViewAsType(source, R.id.tv_price_main, "field 'tvPriceMain'", TextView.class);
        target.tvPricePoint = Utils.findRequiredViewAsType(source, R.id.tv_price_point, "field 'tvPricePoint'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        // Taps on tv_commit reach commit through the same debounced path, so a fast double tap on
        // submit does not call commit twice.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
        target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tv_shipping_name, "field 'tvShippingName'", TextView.class);
        target.tvShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_price, "field 'tvShippingPrice'", TextView.class);
        target.tvPointAll = Utils.findRequiredViewAsType(source, R.id.tv_point_all, "field 'tvPointAll'", TextView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_coupon, "field 'tvCouponPrice'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tvDiscountPrice'", TextView.class);
        // ivSelect is bound as a CheckBox, so the view with id iv_point_select must be a CheckBox
        // or a subclass of it, or construction throws.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_point_select, "field 'ivSelect'", CheckBox.class);
        target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
        // The field rlPay takes its view from id relat_pay. Field names and ids differ here and in
        // several other bindings, so match them by id when editing the layout.
        view = Utils.findRequiredView(source, R.id.relat_pay, "field 'rlPay' and method 'showPayWay'");
        target.rlPay = Utils.castView(view, R.id.relat_pay, "field 'rlPay'", RelativeLayout.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPayWay();
            }
        });
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        // llAfterSales and llShipInsurance follow the same find, cast, store and listen sequence.
        // Each handler on the target takes no arguments; the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.ll_after_sales, "field 'llAfterSales' and method 'showAfterSales'");
        target.llAfterSales = Utils.castView(view, R.id.ll_after_sales, "field 'llAfterSales'", LinearLayout.class);
        afterSalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAfterSales();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ship_insurance, "field 'llShipInsurance' and method 'showShipInsurance'");
        target.llShipInsurance = Utils.castView(view, R.id.ll_ship_insurance, "field 'llShipInsurance'", LinearLayout.class);
        shipInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showShipInsurance();
            }
        });
        target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'keyBoardCancel'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.keyBoardCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'keyBoardCompany'");
        target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
        companyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.keyBoardCompany();
            }
        });
        target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
        target.ll_point_edit = Utils.findRequiredViewAsType(source, R.id.ll_point_edit, "field 'll_point_edit'", LinearLayout.class);
        target.tv_address_man = Utils.findRequiredViewAsType(source, R.id.tv_address_man, "field 'tv_address_man'", TextView.class);
        target.et_point = Utils.findRequiredViewAsType(source, R.id.et_point, "field 'et_point'", EditText.class);
        target.tv_money_point = Utils.findRequiredViewAsType(source, R.id.tv_money_point, "field 'tv_money_point'", TextView.class);
        // ll_invoice and ll_coupon are bound for clicks only. The target has no field for them, so
        // invoiceView and couponView hold the only references here.
        view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'showInvoice'");
        invoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showInvoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'showCoupon'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCoupon();
            }
        });
    }

    /**
     * Clears every binding the constructor made. Calling it again after this.target has been set
     * to null throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's view fields releases its references to the view tree. The target
        // must not read these fields after unbind.
        target.tvUser = null;
        target.tvPhone = null;
        target.tvDefTips = null;
        target.tvAddress = null;
        target.tvSelAddress = null;
        target.flAddress = null;
        target.etMemo = null;
        target.tvInvoiceType = null;
        target.tvInvoiceTarget = null;
        target.tvPrice = null;
        target.tvPriceMinus = null;
        target.tvPriceShip = null;
        target.tvRefundFee = null;
        target.tvBottomAddress = null;
        target.tvPriceMain = null;
        target.tvPricePoint = null;
        target.scrollview = null;
        target.tvCommit = null;
        target.tvShippingName = null;
        target.tvShippingPrice = null;
        target.tvPointAll = null;
        target.tvCouponName = null;
        target.tvCouponPrice = null;
        target.tvDiscountPrice = null;
        target.ivSelect = null;
        target.llPoint = null;
        target.rlPay = null;
        target.tvPay = null;
        target.llAfterSales = null;
        target.llShipInsurance = null;
        target.rl_edit = null;
        target.tvCancel = null;
        target.tvCompany = null;
        target.ll_goods = null;
        target.ll_point_edit = null;
        target.tv_address_man = null;
        target.et_point = null;
        target.tv_money_point = null;

        // Each listener holds the target, so removing the listeners breaks the chain from view to
        // listener to target. Without this step the views would keep the target reachable after
        // unbind.
        addressView.setOnClickListener(null);
        addressView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        payView.setOnClickListener(null);
        payView = null;
        afterSalesView.setOnClickListener(null);
        afterSalesView = null;
        shipInsuranceView.setOnClickListener(null);
        shipInsuranceView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        companyView.setOnClickListener(null);
        companyView = null;
        invoiceView.setOnClickListener(null);
        invoiceView = null;
        couponView.setOnClickListener(null);
        couponView = null;

        // Cleared last; the null check at the top of unbind tests this value.
        this.target = null;
    }
}
