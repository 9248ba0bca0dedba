/*
 * Binds eleven views of the password form into the activity's fields: the etTel box, the three
 * password boxes, the change button, three clear icons and three eye icons. Each lookup throws if
 * its id is missing or the view is not of the requested class, so the layout must contain all
 * eleven. unbind nulls the same fields and throws if it is called again.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

/**
 * 修改密码
 */


public class ChangePsdActivity_ViewBinding<T extends ChangePsdActivity> implements Unbinder {
  protected T target;

  public ChangePsdActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConPwd = Utils.findRequiredViewAsType(source, R.id.et_con_pwd, "field 'etConPwd'", EditText.class);
    target.btnChangePsd = Utils.findRequiredViewAsType(source, R.id.btn_change_psd, "field 'btnChangePsd'", Button.class);
    target.ivPwdClear = Utils.findRequiredViewAsType(source, R.id.iv_pwd_clear, "field 'ivPwdClear'", ImageView.class);
    target.ivNewpwdClear = Utils.findRequiredViewAsType(source, R.id.iv_newpwd_clear, "field 'ivNewpwdClear'", ImageView.class);
    target.ivConpwdClear = Utils.findRequiredViewAsType(source, R.id.iv_conpwd_clear, "field 'ivConpwdClear'", ImageView.class);
    target.tvSeeOldpwd = Utils.findRequiredViewAsType(source, R.id.tv_see_oldpwd, "field 'tvSeeOldpwd'", ImageView.class);
    target.tvSeeNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_see_new_pwd, "field 'tvSeeNewPwd'", ImageView.class);
    target.tvSeeConPwd = Utils.findRequiredViewAsType(source, R.id.tv_see_con_pwd, "field 'tvSeeConPwd'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTel = null;
    target.etPwd = null;
    target.etNewPwd = null;
    target.etConPwd = null;
    target.btnChangePsd = null;
    target.ivPwdClear = null;
    target.ivNewpwdClear = null;
    target.ivConpwdClear = null;
    target.tvSeeOldpwd = null;
    target.tvSeeNewPwd = null;
    target.tvSeeConPwd = null;

    // Dropping the target releases the activity and arms the second-call check.
    this.target = null;
  }
}
