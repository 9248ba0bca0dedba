/*
 * Fills ActivityCenterActivity's tab layout and pager fields from the layout by id and type, and
 * unbind nulls them so the activity no longer holds those views.
 */
package com.ixtero.gplus.ui.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.AdaptTabLayout;
import com.ixtero.gplus.widget.CustomViewPage;

public class ActivityCenterActivity_ViewBinding<T extends ActivityCenterActivity> implements Unbinder {
  protected T target;

  public ActivityCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested class.
    target.tablayoutAct = Utils.findRequiredViewAsType(source, R.id.tablayout_act, "field 'tablayoutAct'", AdaptTabLayout.class);
    target.vpAct = Utils.findRequiredViewAsType(source, R.id.vp_act, "field 'vpAct'", CustomViewPage.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tablayoutAct = null;
    target.vpAct = null;

    this.target = null;
  }
}
