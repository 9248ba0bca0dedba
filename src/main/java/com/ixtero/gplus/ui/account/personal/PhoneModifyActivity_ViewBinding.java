/*
 * Assigns PhoneModifyActivity's three view fields from the inflated source by id and fails if any
 * is missing or of the wrong type. unbind nulls those fields and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class PhoneModifyActivity_ViewBinding<T extends PhoneModifyActivity> implements Unbinder {
  protected T target;

  public PhoneModifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mBtnOk = null;
    target.ivClear = null;

    this.target = null;
  }
}
