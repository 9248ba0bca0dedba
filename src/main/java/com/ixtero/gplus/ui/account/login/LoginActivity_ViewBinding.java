/*
 * Generated ButterKnife binder that wires LoginActivity's annotated view fields. Its constructor
 * looks up each view id in the source view and stores it, typed, in the target's field; unbind
 * later sets every field back to null.
 */
package com.ixtero.gplus.ui.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.KeyboardLayout;

/**
 * Keeps a reference to the target only between construction and unbind.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if the id is missing or the view has another type, naming the field
   * in the error message, so the layout must contain every id listed here.
   */
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.tvForgetPsd = Utils.findRequiredViewAsType(source, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    target.ivNameClear = Utils.findRequiredViewAsType(source, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
    target.mIvSeePwd = Utils.findRequiredViewAsType(source, R.id.iv_see_pwd, "field 'mIvSeePwd'", ImageView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.ivPwdClear = Utils.findRequiredViewAsType(source, R.id.iv_pwd_clear, "field 'ivPwdClear'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.keyboardlayout = Utils.findRequiredViewAsType(source, R.id.keyboardlayout, "field 'keyboardlayout'", KeyboardLayout.class);
    target.mIvQQLogin = Utils.findRequiredViewAsType(source, R.id.iv_qq_login, "field 'mIvQQLogin'", ImageView.class);
    target.mIvWeiboLogin = Utils.findRequiredViewAsType(source, R.id.iv_weibo_login, "field 'mIvWeiboLogin'", ImageView.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_login_get_code, "field 'mTvGetCode'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.ivCodeClear = Utils.findRequiredViewAsType(source, R.id.iv_code_clear, "field 'ivCodeClear'", ImageView.class);
    target.pbLogin = Utils.findRequiredViewAsType(source, R.id.pb_login, "field 'pbLogin'", ProgressBar.class);
    target.ivLoginSuccess = Utils.findRequiredViewAsType(source, R.id.iv_login_success, "field 'ivLoginSuccess'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", CircleImageView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPswCode = Utils.findRequiredViewAsType(source, R.id.tv_psw_code, "field 'tvPswCode'", TextView.class);
    target.ivAccountClear = Utils.findRequiredViewAsType(source, R.id.iv_account_clear, "field 'ivAccountClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field assigned in the constructor, so the activity holds no bound views after
    // unbinding.
    target.etTel = null;
    target.etPwd = null;
    target.mTvRegister = null;
    target.tvForgetPsd = null;
    target.ivNameClear = null;
    target.mIvSeePwd = null;
    target.mBtnLogin = null;
    target.ivPwdClear = null;
    target.scrollView = null;
    target.keyboardlayout = null;
    target.mIvQQLogin = null;
    target.mIvWeiboLogin = null;
    target.mTvGetCode = null;
    target.ivUserPic = null;
    target.ivCodeClear = null;
    target.pbLogin = null;
    target.ivLoginSuccess = null;
    target.tvItemName = null;
    target.ivWx = null;
    target.llParent = null;
    target.tvAccount = null;
    target.tvPswCode = null;
    target.ivAccountClear = null;

    // Clearing the reference marks the binding as finished, which the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
