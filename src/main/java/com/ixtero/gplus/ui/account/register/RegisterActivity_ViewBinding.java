/*
 * Butter Knife binding for RegisterActivity. The constructor finds each annotated view in the
 * source view by id and assigns it to the matching activity field. unbind clears those fields
 * again.
 */
package com.ixtero.gplus.ui.account.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error message.
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.ivPsdClear = Utils.findRequiredViewAsType(source, R.id.iv_psd_clear, "field 'ivPsdClear'", ImageView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", ImageView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.tvLoginGetCode = Utils.findRequiredViewAsType(source, R.id.tv_login_get_code, "field 'tvLoginGetCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivClearCode = Utils.findRequiredViewAsType(source, R.id.iv_clear_code, "field 'ivClearCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: the target reference is nulled at the end, so a second call fails
    // this check and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views; any later use of them from
    // the activity would throw NullPointerException.
    target.mEtTel = null;
    target.mEtPwd = null;
    target.mBtnOk = null;
    target.ivClear = null;
    target.tvAgreement = null;
    target.ivPsdClear = null;
    target.tvShow = null;
    target.ivUserPic = null;
    target.tvLoginGetCode = null;
    target.etCode = null;
    target.ivClearCode = null;

    this.target = null;
  }
}
