/*
 * Binds FlowCodeActivity's mLlMain to R.id.ll_main in the given source view; unbind clears the
 * field and the target.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class FlowCodeActivity_ViewBinding<T extends FlowCodeActivity> implements Unbinder {
  protected T target;

  public FlowCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlMain = null;

    this.target = null;
  }
}
