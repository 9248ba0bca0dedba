/*
 * Looks up two text fields and a button by id in the source view and stores them into the target
 * activity's fields; unbind sets those fields back to null and drops the target, so a second
 * unbind throws.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
    protected T target;

    public ModifyPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found or the view is not of the given
        // class, and the quoted field name is used in that error message.
        target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind nulls this.target at its end, so a second call reaches this check and fails
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtTel = null;
        target.mEtPwd = null;
        target.mBtnOk = null;

        this.target = null;
    }
}
