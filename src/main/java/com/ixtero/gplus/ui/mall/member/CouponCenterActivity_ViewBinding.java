/*
 * Butter Knife binding for CouponCenterActivity. The constructor looks up the list, the refresh
 * layout and the empty panel in the source view and stores them in the activity's fields. unbind()
 * sets those fields back to null and drops the target.
 */
package com.ixtero.gplus.ui.mall.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class CouponCenterActivity_ViewBinding<T extends CouponCenterActivity> implements Unbinder {
  protected T target;

  public CouponCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvCouponItem = Utils.findRequiredViewAsType(source, R.id.lv_Coupon_item, "field 'lvCouponItem'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCouponItem = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    this.target = null;
  }
}
