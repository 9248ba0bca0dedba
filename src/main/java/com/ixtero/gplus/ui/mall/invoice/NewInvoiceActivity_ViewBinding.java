/*
 * Binds NewInvoiceActivity's fields to views found in a source view, and later clears them. The
 * constructor looks up each of the thirteen ids as its expected widget type and writes it into the
 * matching package-private field. unbind sets the same fields to null and drops the target
 * reference. The binding is one-shot: after unbind the target is null, so a second unbind throws
 * IllegalStateException.
 */
package com.ixtero.gplus.ui.mall.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class NewInvoiceActivity_ViewBinding<T extends NewInvoiceActivity> implements Unbinder {
    protected T target;

    public NewInvoiceActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails with an exception naming the quoted field
        // when the id is missing or the view has another type, so the layout must contain every
        // one of these views.
        target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtTaxNum = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'mEtTaxNum'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
        target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
        target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
        target.mTvTextBlack = Utils.findRequiredViewAsType(source, R.id.tv_text_black, "field 'mTvTextBlack'", TextView.class);
        target.mTvTextRed = Utils.findRequiredViewAsType(source, R.id.tv_text_red, "field 'mTvTextRed'", TextView.class);
        target.mBtnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'mBtnModify'", Button.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is cleared at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlTips = null;
        target.mEtName = null;
        target.mEtTaxNum = null;
        target.mEtAddress = null;
        target.mEtPhone = null;
        target.mEtBank = null;
        target.mEtBankAccount = null;
        target.mIvSelect = null;
        target.mTvTextBlack = null;
        target.mTvTextRed = null;
        target.mBtnModify = null;
        target.mLlRoot = null;
        target.mLlOther = null;

        // Clearing the reference means the binding no longer holds the activity, and it arms the
        // guard above.
        this.target = null;
    }
}
