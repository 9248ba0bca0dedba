/*
 * ButterKnife binding for SaleOrderDetailActivity: the constructor looks up each required view by
 * id and assigns it to the activity's field, and unbind sets those fields and its own target to
 * null.
 */
package com.ixtero.gplus.ui.sales.order;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class SaleOrderDetailActivity_ViewBinding<T extends SaleOrderDetailActivity> implements Unbinder {
  protected T target;

  public SaleOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has another type, so layout
    // changes surface at bind time.
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_detail_first_content_root, "field 'mContentRoot'", ScrollView.class);
    target.mCustomerPriceDifference = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_detail_customer_price_differences, "field 'mCustomerPriceDifference'", TextView.class);
    target.mEnclosure = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_detail_enclosure, "field 'mEnclosure'", TextView.class);
    target.mEmployee = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_detail_employee, "field 'mEmployee'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_detail_create_time, "field 'mCreateTime'", TextView.class);
    // The send block is fetched untyped because the field is a plain View, so any view type in the
    // layout fits.
    target.mSendRoot = Utils.findRequiredView(source, R.id.activity_sale_order_detail_send_root, "field 'mSendRoot'");
    target.mSendStyle = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_detail_send_style, "field 'mSendStyle'", TextView.class);
    target.mAddressee = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_detail_addressee, "field 'mAddressee'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_detail_phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mReceivingAddress = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_detail_receiving_address, "field 'mReceivingAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    // Dropping these references keeps the activity from holding the view tree after unbind.
    target.mContentRoot = null;
    target.mCustomerPriceDifference = null;
    target.mEnclosure = null;
    target.mEmployee = null;
    target.mCreateTime = null;
    target.mSendRoot = null;
    target.mSendStyle = null;
    target.mAddressee = null;
    target.mPhoneNumber = null;
    target.mReceivingAddress = null;

    this.target = null;
  }
}
