/*
 * Points BindEmailActivity's rlBindEml at the EditText with id rl_bind_eml, and fails if it is
 * missing or of another type. unbind clears the field and the target, and throws
 * IllegalStateException on a second call.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class BindEmailActivity_ViewBinding<T extends BindEmailActivity> implements Unbinder {
  protected T target;

  public BindEmailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlBindEml = Utils.findRequiredViewAsType(source, R.id.rl_bind_eml, "field 'rlBindEml'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBindEml = null;

    this.target = null;
  }
}
