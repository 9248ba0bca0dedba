/*
 * Binds the views of AfterSaleActivity by id into its fields and clears them again on unbind, in
 * the Butter Knife binding style.
 */
package com.ixtero.gplus.ui.mall.aftersale;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class AfterSaleActivity_ViewBinding<T extends AfterSaleActivity> implements Unbinder {
    protected T target;

    public AfterSaleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type. The record tab field is bound to the tabLayout id.
        target.tabRecord = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabRecord'", TabLayout.class);
        target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", ViewPager.class);
        target.tabApply = Utils.findRequiredViewAsType(source, R.id.tab_apply, "field 'tabApply'", TabLayout.class);
        target.vpApply = Utils.findRequiredViewAsType(source, R.id.vp_apply, "field 'vpApply'", ViewPager.class);
        target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting each field to null lets the activity drop its references to the view tree after
        // unbinding.
        target.tabRecord = null;
        target.tvApply = null;
        target.tvRecord = null;
        target.vpRecord = null;
        target.tabApply = null;
        target.vpApply = null;
        target.llApply = null;
        target.llRecord = null;

        this.target = null;
    }
}
