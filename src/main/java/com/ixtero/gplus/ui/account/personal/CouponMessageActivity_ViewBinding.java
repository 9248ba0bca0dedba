/*
 * Binds the list and the refresh layout into the activity's fields, throwing if either id is
 * missing or of another class; unbind nulls both and throws if called a second time.
 */
package com.ixtero.gplus.ui.account.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

/**
 * 优惠消息
 */


public class CouponMessageActivity_ViewBinding<T extends CouponMessageActivity> implements Unbinder {
  protected T target;

  public CouponMessageActivity_ViewBinding(T target, View source) {
    // The target is held so unbind can clear both fields.
    this.target = target;

    target.rcvRefresh = Utils.findRequiredViewAsType(source, R.id.rcv_refresh, "field 'rcvRefresh'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvRefresh = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
