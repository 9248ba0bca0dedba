/*
 * Binds the invoice screen's ten views from the root view into the activity's fields: the two
 * action buttons, the empty-state texts and container, the error panel, the submit button, the
 * button bar and the list. Unbind nulls those same ten fields, so any field added to one method
 * has to be added to the other.
 */
package com.ixtero.gplus.ui.account.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

@SuppressWarnings("unchecked")
public class InvoiceManageActivity_ViewBinding<T extends InvoiceManageActivity> implements Unbinder {
    protected T target;

    public InvoiceManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // class, and it names the quoted field in the error.
        target.btnFir = Utils.findRequiredViewAsType(source, R.id.btn_fir, "field 'btnFir'", TextView.class);
        target.btnSec = Utils.findRequiredViewAsType(source, R.id.btn_sec, "field 'btnSec'", TextView.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
        target.tvEmptyTag = Utils.findRequiredViewAsType(source, R.id.tv_empty_tag, "field 'tvEmptyTag'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        // Binds btnSubmit as a Button. The activity also looks it up by the same id when the field
        // is still null.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After one unbind the target is null, so a repeat call throws here instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnFir = null;
        target.btnSec = null;
        target.tvEmptyTitle = null;
        target.tvEmptyTips = null;
        target.tvEmptyTag = null;
        target.llEmpty = null;
        target.llError = null;
        target.btnSubmit = null;
        target.llBtn = null;
        target.recycleView = null;

        // Dropping the reference lets the activity be collected and marks the binding as used.
        this.target = null;
    }
}
