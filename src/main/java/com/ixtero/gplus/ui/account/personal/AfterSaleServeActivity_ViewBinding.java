/*
 * Finds AfterSaleServeActivity's tab layout and view pager in the source view by id. ButterKnife's
 * required-view lookup fails if either is missing or of another type. unbind nulls both fields and
 * the target, and throws IllegalStateException if called a second time.
 */
package com.ixtero.gplus.ui.account.personal;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CustomViewPage;

public class AfterSaleServeActivity_ViewBinding<T extends AfterSaleServeActivity> implements Unbinder {
  protected T target;

  public AfterSaleServeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tablayoutAct = Utils.findRequiredViewAsType(source, R.id.tablayout_act, "field 'tablayoutAct'", TabLayout.class);
    target.vpAct = Utils.findRequiredViewAsType(source, R.id.vp_act, "field 'vpAct'", CustomViewPage.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayoutAct = null;
    target.vpAct = null;

    this.target = null;
  }
}
