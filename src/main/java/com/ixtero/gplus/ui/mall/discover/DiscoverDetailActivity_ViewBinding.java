/*
 * Connects the views of a DiscoverDetailActivity layout to the activity's fields and later clears
 * them, acting as a ButterKnife Unbinder. The constructor looks up each view by id under the given
 * source view and assigns it with a type check. unbind sets the same nine fields to null and then
 * drops its own target, so a binding can be unbound only once.
 */
package com.ixtero.gplus.ui.mall.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class DiscoverDetailActivity_ViewBinding<T extends DiscoverDetailActivity> implements Unbinder {
  protected T target;

  public DiscoverDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.rlCommentBottom = Utils.findRequiredViewAsType(source, R.id.rl_comment_bottom, "field 'rlCommentBottom'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivRedTips = Utils.findRequiredViewAsType(source, R.id.iv_red_tips, "field 'ivRedTips'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.ivBack = null;
    target.rlComment = null;
    target.ivShare = null;
    target.ivComment = null;
    target.rlCommentBottom = null;
    target.refreshLayout = null;
    target.ivRedTips = null;
    target.tvCount = null;

    // Clearing target last is what makes the guard above fail on any later call.
    this.target = null;
  }
}
