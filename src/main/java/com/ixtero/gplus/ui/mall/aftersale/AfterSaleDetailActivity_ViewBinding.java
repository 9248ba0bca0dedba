/*
 * Binds AfterSaleDetailActivity's RecyclerView and submit button by id in the constructor, failing
 * if a required view is missing or of the wrong type. unbind clears both fields and the target
 * reference, so a second unbind is rejected.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class AfterSaleDetailActivity_ViewBinding<T extends AfterSaleDetailActivity> implements Unbinder {
    protected T target;

    public AfterSaleDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.btnSubmit = null;

        this.target = null;
    }
}
