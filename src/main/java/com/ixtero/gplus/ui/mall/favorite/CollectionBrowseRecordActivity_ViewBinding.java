/*
 * Connects CollectionBrowseRecordActivity's @BindView fields to views: the constructor looks up
 * each id under source, checks its type and stores it in the target, and unbind sets every one of
 * those fields back to null. unbind can run once; a second call throws IllegalStateException
 * because the target reference is cleared at the end of the first.
 */
package com.ixtero.gplus.ui.mall.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class CollectionBrowseRecordActivity_ViewBinding<T extends CollectionBrowseRecordActivity> implements Unbinder {
  protected T target;

  public CollectionBrowseRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type, and the string names
    // the field in that error.
    target.rcvBrowseRecord = Utils.findRequiredViewAsType(source, R.id.rcv_browse_record, "field 'rcvBrowseRecord'", RecyclerView.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.tvEmptyTag = Utils.findRequiredViewAsType(source, R.id.tv_empty_tag, "field 'tvEmptyTag'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to these views.
    target.rcvBrowseRecord = null;
    target.rlSelectAll = null;
    target.cbSelectAll = null;
    target.tvDelete = null;
    target.tvEmptyTitle = null;
    target.tvEmptyTips = null;
    target.tvEmptyTag = null;
    target.llEmpty = null;
    target.llError = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
