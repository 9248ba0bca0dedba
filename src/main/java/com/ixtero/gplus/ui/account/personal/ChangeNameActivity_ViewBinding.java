/*
 * Copies the rename box and delete icon out of the inflated layout into the activity's fields,
 * throwing if either id is missing or of another type; unbind nulls both fields and throws on a
 * second call.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

/**
 * 修改昵称
 */


public class ChangeNameActivity_ViewBinding<T extends ChangeNameActivity> implements Unbinder {
  protected T target;

  public ChangeNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rename = Utils.findRequiredViewAsType(source, R.id.rename, "field 'rename'", EditText.class);
    target.rlRenameDel = Utils.findRequiredViewAsType(source, R.id.rl_rename_del, "field 'rlRenameDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rename = null;
    target.rlRenameDel = null;

    // Clearing the target marks this binding as spent.
    this.target = null;
  }
}
