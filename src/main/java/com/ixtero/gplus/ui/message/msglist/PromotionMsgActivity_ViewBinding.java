/*
 * Connects PromotionMsgActivity's list view, empty-tip text and empty panel to views found by id
 * in the source view. unbind nulls those fields and the stored target. Any later unbind call
 * throws.
 */
package com.ixtero.gplus.ui.message.msglist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class PromotionMsgActivity_ViewBinding<T extends PromotionMsgActivity> implements Unbinder {
  protected T target;

  public PromotionMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails when the id is absent or the view has a different class, and the quoted
    // field name labels that failure.
    target.lvMsg = Utils.findRequiredViewAsType(source, R.id.lv_msg, "field 'lvMsg'", ListView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so unbinding can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMsg = null;
    target.tvEmptyTips = null;
    target.llEmpty = null;

    this.target = null;
  }
}
