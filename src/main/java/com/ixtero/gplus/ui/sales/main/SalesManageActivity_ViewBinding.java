/*
 * ButterKnife binding for SalesManageActivity: the constructor looks up each bound text view in
 * the inflated layout and assigns it to the activity's field, and unbind clears those fields
 * again.
 */
package com.ixtero.gplus.ui.sales.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class SalesManageActivity_ViewBinding<T extends SalesManageActivity> implements Unbinder {
  protected T target;

  public SalesManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not a TextView, so a layout
    // change fails at bind time rather than later.
    target.mTvAddOrder = Utils.findRequiredViewAsType(source, R.id.tv_add_order, "field 'mTvAddOrder'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
    target.mCheckAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_check_all_order, "field 'mCheckAllOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws; clearing target afterwards is what marks the bindings as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.mTvAddOrder = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mTvAddress = null;
    target.mTvPhone = null;
    target.mTvMoney = null;
    target.mTvQuantity = null;
    target.mCheckAllOrder = null;

    this.target = null;
  }
}
