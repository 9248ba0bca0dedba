/*
 * Assigns the coupon activity's tab layout and pager fields from source. unbind clears them and
 * the target, so calling it twice throws.
 */
package com.ixtero.gplus.ui.mall.coupon;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CustomViewPage;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tablayoutCoupon = Utils.findRequiredViewAsType(source, R.id.tablayout_coupon,
        "field 'tablayoutCoupon'", TabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'",
        CustomViewPage.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the view references so they are not kept after unbinding.
    target.tablayoutCoupon = null;
    target.vpCoupon = null;

    this.target = null;
  }
}
