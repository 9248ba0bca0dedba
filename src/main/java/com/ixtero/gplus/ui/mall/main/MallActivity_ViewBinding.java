/*
 * Binds the main screen's frame layout and gift icon from a source view into MallActivity's
 * fields; a missing or mistyped view fails at binding time. unbind nulls both fields and clears
 * the target, so a second unbind throws IllegalStateException.
 */
package com.ixtero.gplus.ui.mall.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class MallActivity_ViewBinding<T extends MallActivity> implements Unbinder {
  protected T target;

  public MallActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flMain = null;
    target.ivGift = null;

    this.target = null;
  }
}
