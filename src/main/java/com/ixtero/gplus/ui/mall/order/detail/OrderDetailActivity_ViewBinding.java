/*
 * Wires an order-detail screen to its layout. The constructor looks up each required view by id
 * inside the given root view and stores it in the matching field of the target. unbind later
 * clears every one of those fields. The two methods must run in that order, once each. The stored
 * target reference is the only state, and it also marks whether bindings are still live. Adding a
 * view field to the screen means adding a lookup line here and a matching null line in unbind.
 */
package com.ixtero.gplus.ui.mall.order.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CircleImageView;

/**
 * The type parameter lets the same binder fill fields of OrderDetailActivity or any subclass of
 * it, since every assignment goes through T.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Holds the screen being bound until unbind runs; null here means the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Source is the root view searched for every id. Every lookup below is required, so
     * construction fails if the layout lacks any of these ids or holds one under an incompatible
     * widget type. The failure message names the field in quotes, and fields assigned before the
     * failing line stay set.
     */
    public OrderDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each line gives the id to look up, a field description used only in the failure message,
        // and the class the found view is cast to; the description has no effect on the binding
        // itself.
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStateExplain = Utils.findRequiredViewAsType(source, R.id.tv_state_explain, "field 'tvStateExplain'", TextView.class);
        // Container layouts are bound alongside their text views, so the screen code holds a
        // reference to both the row and its content.
        target.layoutHeader2line = Utils.findRequiredViewAsType(source, R.id.layout_header_2line, "field 'layoutHeader2line'", RelativeLayout.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivLocationAdd = Utils.findRequiredViewAsType(source, R.id.iv_location_add, "field 'ivLocationAdd'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        // Only the RecyclerView reference is stored; its adapter and layout manager are left
        // entirely to the screen code.
        target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcvOrder'", RecyclerView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
        target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
        target.tvOrderDeliverType = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_type, "field 'tvOrderDeliverType'", TextView.class);
        target.tvOrderInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice_type, "field 'tvOrderInvoiceType'", TextView.class);
        target.tvOrderInvoiceName = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice_name, "field 'tvOrderInvoiceName'", TextView.class);
        target.tvOrderInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice_content, "field 'tvOrderInvoiceContent'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvComfir = Utils.findRequiredViewAsType(source, R.id.tv_comfir, "field 'tvComfir'", TextView.class);
        target.tvBuyAgain = Utils.findRequiredViewAsType(source, R.id.tv_buy_again, "field 'tvBuyAgain'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        // From here to rlIntegralDeduction the fields come in pairs: a text view and a
        // RelativeLayout with the same stem, for example tvShopTotalPrice with rlTotalPrice.
        target.tvShopTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_total_price, "field 'tvShopTotalPrice'", TextView.class);
        target.rlTotalPrice = Utils.findRequiredViewAsType(source, R.id.rl_total_price, "field 'rlTotalPrice'", RelativeLayout.class);
        target.tvShipPrice = Utils.findRequiredViewAsType(source, R.id.tv_ship_price, "field 'tvShipPrice'", TextView.class);
        target.rlShipPrice = Utils.findRequiredViewAsType(source, R.id.rl_ship_price, "field 'rlShipPrice'", RelativeLayout.class);
        target.tvDiscountNow = Utils.findRequiredViewAsType(source, R.id.tv_discount_now, "field 'tvDiscountNow'", TextView.class);
        target.rlDiscountNow = Utils.findRequiredViewAsType(source, R.id.rl_discount_now, "field 'rlDiscountNow'", RelativeLayout.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvIntegralDeduction = Utils.findRequiredViewAsType(source, R.id.tv_integral_deduction, "field 'tvIntegralDeduction'", TextView.class);
        target.rlIntegralDeduction = Utils.findRequiredViewAsType(source, R.id.rl_integral_deduction, "field 'rlIntegralDeduction'", RelativeLayout.class);
        target.tvPayActual = Utils.findRequiredViewAsType(source, R.id.tv_pay_actual, "field 'tvPayActual'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.rlContactServe = Utils.findRequiredViewAsType(source, R.id.rl_contact_serve, "field 'rlContactServe'", RelativeLayout.class);
        target.rlLogist = Utils.findRequiredViewAsType(source, R.id.rl_logist, "field 'rlLogist'", RelativeLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
        target.rlMessageContent = Utils.findRequiredViewAsType(source, R.id.rl_message_content, "field 'rlMessageContent'", RelativeLayout.class);
        target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
        // These lookups cast to LinearLayout, so the target fields must be declared as
        // LinearLayout or a supertype for the assignment to compile.
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
        // This layout id is spelled scrollView, unlike the snake-case ids around it; renaming
        // either the id or the field means changing this line to match.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
        target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
        // tvinvoice is bound from the all-lowercase id tvinvoice and is a separate view from
        // llInvoice and rlInvoice bound nearby.
        target.tvinvoice = Utils.findRequiredViewAsType(source, R.id.tvinvoice, "field 'tvinvoice'", TextView.class);
        target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
        // ll_combination, and ll_group below, keep underscores in their field names, and unbind
        // clears them under those same names.
        target.ll_combination = Utils.findRequiredViewAsType(source, R.id.ll_combination, "field 'll_combination'", LinearLayout.class);
        target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
        target.tvGroupCuttime = Utils.findRequiredViewAsType(source, R.id.tv_group_cuttime, "field 'tvGroupCuttime'", TextView.class);
        // Both group buttons are cast to Button, so their fields must accept a Button.
        target.btUnGroup = Utils.findRequiredViewAsType(source, R.id.bt_un_group, "field 'btUnGroup'", Button.class);
        target.btEdGroup = Utils.findRequiredViewAsType(source, R.id.bt_ed_group, "field 'btEdGroup'", Button.class);
        target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
        // The field circleImageView is bound to the id iv_pic, not an id derived from its name,
        // and is cast to the app's CircleImageView; an iv_pic of an incompatible type fails this
        // lookup.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'circleImageView'", CircleImageView.class);
        target.llGroupMember = Utils.findRequiredViewAsType(source, R.id.ll_group_member, "field 'llGroupMember'", LinearLayout.class);
    }

    /**
     * Releases every view reference taken in the constructor, so the screen's fields no longer
     * point at views after teardown; a second call throws because target is nulled at the end.
     */
    @Override
    public void unbind() {
        // Reading the field into a local lets the null check and all of the clearing work on one
        // reference, even though this.target is reset at the end.
        T target = this.target;
        // Guards against a double unbind: after the first call this.target is null, so a later
        // call stops here with IllegalStateException instead of touching the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // These null assignments mirror the constructor one for one; a field bound there but left
        // out here would keep its view reachable from the screen after unbind.
        target.tvOrderState = null;
        target.tvState = null;
        target.tvStateExplain = null;
        target.layoutHeader2line = null;
        target.ivLocation = null;
        target.tvLogisticsInfo = null;
        target.tvDate = null;
        target.ivLocationAdd = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAdd = null;
        target.rcvOrder = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.tvOrderPayType = null;
        target.tvOrderPayTime = null;
        target.tvOrderDeliverType = null;
        target.tvOrderInvoiceType = null;
        target.tvOrderInvoiceName = null;
        target.tvOrderInvoiceContent = null;
        target.tvPrice = null;
        target.tvComfir = null;
        target.tvBuyAgain = null;
        target.tvDelete = null;
        target.tvShopTotalPrice = null;
        target.rlTotalPrice = null;
        target.tvShipPrice = null;
        target.rlShipPrice = null;
        target.tvDiscountNow = null;
        target.rlDiscountNow = null;
        target.tvCoupon = null;
        target.rlCoupon = null;
        target.tvIntegralDeduction = null;
        target.rlIntegralDeduction = null;
        target.tvPayActual = null;
        target.tvCopy = null;
        target.rlContactServe = null;
        target.rlLogist = null;
        target.tvMessage = null;
        target.tvMessageContent = null;
        target.rlMessageContent = null;
        target.rlBtn = null;
        target.llError = null;
        target.llInvoice = null;
        target.scrollView = null;
        target.tvLine = null;
        target.llPayInfo = null;
        target.tvinvoice = null;
        target.rlInvoice = null;
        target.ll_combination = null;
        target.tvGroupNum = null;
        target.tvGroupCuttime = null;
        target.btUnGroup = null;
        target.btEdGroup = null;
        target.ll_group = null;
        target.circleImageView = null;
        target.llGroupMember = null;

        // Cleared only after every field has been nulled; this is what makes the guard above fire
        // on any later call.
        this.target = null;
    }
}
