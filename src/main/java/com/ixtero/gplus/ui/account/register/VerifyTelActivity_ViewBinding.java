/*
 * Fills the view fields of a VerifyTelActivity by looking up each layout id in the source view and
 * casting it to the field's type, and unbind later sets those fields back to null. The constructor
 * must run before unbind, and unbind can run only once.
 */
package com.ixtero.gplus.ui.account.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class VerifyTelActivity_ViewBinding<T extends VerifyTelActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a wrong view type fails here with an exception that names the field in its
   * description string.
   */
  public VerifyTelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'mEtPassword1'", EditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", EditText.class);
    target.mEtPassword3 = Utils.findRequiredViewAsType(source, R.id.et_password3, "field 'mEtPassword3'", EditText.class);
    target.mEtPassword4 = Utils.findRequiredViewAsType(source, R.id.et_password4, "field 'mEtPassword4'", EditText.class);
    target.mEtPassword5 = Utils.findRequiredViewAsType(source, R.id.et_password5, "field 'mEtPassword5'", EditText.class);
    target.mEtPassword6 = Utils.findRequiredViewAsType(source, R.id.et_password6, "field 'mEtPassword6'", EditText.class);
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    target.tvSendTips = Utils.findRequiredViewAsType(source, R.id.tv_had_send, "field 'tvSendTips'", TextView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPassword1 = null;
    target.mEtPassword2 = null;
    target.mEtPassword3 = null;
    target.mEtPassword4 = null;
    target.mEtPassword5 = null;
    target.mEtPassword6 = null;
    target.mTvReset = null;
    target.tvSendTips = null;
    target.mBtnOk = null;

    this.target = null;
  }
}
