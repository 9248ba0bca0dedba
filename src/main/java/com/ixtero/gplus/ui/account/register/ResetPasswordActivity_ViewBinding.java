/*
 * Butter Knife binding for ResetPasswordActivity. The constructor assigns each annotated field
 * from the source view by id, and unbind sets them back to null.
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
import com.ixtero.gplus.widget.CircleImageView;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  public ResetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must hold a CircleImageView under iv_user_pic, or this lookup throws.
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivPwdClear = Utils.findRequiredViewAsType(source, R.id.iv_pwd_clear, "field 'ivPwdClear'", ImageView.class);
    target.mIvCodeClear = Utils.findRequiredViewAsType(source, R.id.iv_code_clear, "field 'mIvCodeClear'", ImageView.class);
    target.ivSeePwd = Utils.findRequiredViewAsType(source, R.id.iv_see_pwd, "field 'ivSeePwd'", ImageView.class);
    // ll_code and ll_new_pwd are fetched with findRequiredView because their fields are typed as
    // plain View. That lookup checks only that the id exists; the other lookups also check the
    // view's class.
    target.mCodeView = Utils.findRequiredView(source, R.id.ll_code, "field 'mCodeView'");
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd_get_code, "field 'mTvGetCode'", TextView.class);
    target.mNewPwdView = Utils.findRequiredView(source, R.id.ll_new_pwd, "field 'mNewPwdView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null releases the activity's references to its views.
    target.ivUserPic = null;
    target.mEtTel = null;
    target.imageView = null;
    target.mEtCode = null;
    target.mBtnOk = null;
    target.ivClear = null;
    target.ivPwdClear = null;
    target.mIvCodeClear = null;
    target.ivSeePwd = null;
    target.mCodeView = null;
    target.mTvGetCode = null;
    target.mNewPwdView = null;

    this.target = null;
  }
}
