/*
 * Connects MessageFragment's two view fields to views in its layout. The constructor looks each
 * one up by id in the source view and casts it to the field's type. unbind clears both fields so
 * the fragment no longer holds the views, and it may run only once per binding.
 */
package com.ixtero.gplus.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.SmartRefreshLayout;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rcvActCenter = Utils.findRequiredViewAsType(source, R.id.rcv_act_center, "field 'rcvActCenter'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvActCenter = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
