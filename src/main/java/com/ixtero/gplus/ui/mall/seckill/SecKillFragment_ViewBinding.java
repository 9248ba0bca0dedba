/*
 * Binds SecKillFragment's six view fields from an inflated view and clears them again on unbind.
 * The constructor needs the layout to exist already, and unbind can run only once.
 */
package com.ixtero.gplus.ui.mall.seckill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class SecKillFragment_ViewBinding<T extends SecKillFragment> implements Unbinder {
  protected T target;

  public SecKillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the view is absent or has
    // another type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.tvEmptyTag = Utils.findRequiredViewAsType(source, R.id.tv_empty_tag, "field 'tvEmptyTag'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.tvEmptyTitle = null;
    target.tvEmptyTips = null;
    target.tvEmptyTag = null;
    target.llEmpty = null;
    target.llError = null;

    this.target = null;
  }
}
