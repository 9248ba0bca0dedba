/*
 * Connects the seven @BindView fields of RecordFragment to views in an inflated layout and
 * disconnects them again. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type; the
 * quoted field name is used in that failure message. unbind clears every field and then the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.ixtero.gplus.ui.mall.aftersale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class RecordFragment_ViewBinding<T extends RecordFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  public RecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // These ids come from the fragment_my_order layout, the same layout ApplyFragment uses, and
    // must match the @BindView ids on RecordFragment.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptyTag = Utils.findRequiredViewAsType(source, R.id.tv_empty_tag, "field 'tvEmptyTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds no target and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the fragment's references to views of the old layout.
    target.listView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.llError = null;
    target.tvEmptyTips = null;
    target.tvEmptyTitle = null;
    target.tvEmptyTag = null;

    this.target = null;
  }
}
