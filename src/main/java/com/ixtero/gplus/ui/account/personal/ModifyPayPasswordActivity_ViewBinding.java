/*
 * Binds the six single-character password boxes, a text view and a button from the source view
 * into the target activity's fields, and clears all of them on unbind. This binding is what makes
 * those fields non-null before the activity's initData attaches its listeners.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class ModifyPayPasswordActivity_ViewBinding<T extends ModifyPayPasswordActivity> implements Unbinder {
    protected T target;

    public ModifyPayPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view has a different class, so a layout
        // without all six boxes fails here rather than later in the listeners.
        target.mEtPassword1 =  Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'mEtPassword1'", EditText.class);
        target.mEtPassword2 =  Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", EditText.class);
        target.mEtPassword3 =  Utils.findRequiredViewAsType(source, R.id.et_password3, "field 'mEtPassword3'", EditText.class);
        target.mEtPassword4 =  Utils.findRequiredViewAsType(source, R.id.et_password4, "field 'mEtPassword4'", EditText.class);
        target.mEtPassword5 =  Utils.findRequiredViewAsType(source, R.id.et_password5, "field 'mEtPassword5'", EditText.class);
        target.mEtPassword6 =  Utils.findRequiredViewAsType(source, R.id.et_password6, "field 'mEtPassword6'", EditText.class);
        target.mTvForgetPassword =  Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        target.mBtnOk =  Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is reset, so the activity no longer holds views after unbinding.
        target.mEtPassword1 = null;
        target.mEtPassword2 = null;
        target.mEtPassword3 = null;
        target.mEtPassword4 = null;
        target.mEtPassword5 = null;
        target.mEtPassword6 = null;
        target.mTvForgetPassword = null;
        target.mBtnOk = null;

        // Dropping the reference marks this binding as used up; further unbind calls fail at the
        // check above.
        this.target = null;
    }
}
