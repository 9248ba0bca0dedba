/*
 * Finds ActivityCenterFragment's RecyclerView and refresh layout by id and type and assigns them
 * to its fields; unbind nulls both fields and the target, and a second unbind call throws.
 */
package com.ixtero.gplus.ui.mall.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class ActivityCenterFragment_ViewBinding<T extends ActivityCenterFragment> implements Unbinder {
  protected T target;

  public ActivityCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is absent or of another class.
    target.rcvActCenter = Utils.findRequiredViewAsType(source, R.id.rcv_act_center, "field 'rcvActCenter'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rcvActCenter = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
