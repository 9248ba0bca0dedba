/*
 * Wires MessageActivity's recycler view and refresh layout from the inflated layout by id and
 * clears them again on unbind. A missing view or one of the wrong type fails inside
 * findRequiredViewAsType during construction. unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.ixtero.gplus.ui.message.mymsg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivity_ViewBinding(T target, View source) {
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
