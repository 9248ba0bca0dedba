/*
 * Butter Knife binding that assigns the back icon, tab layout and view pager of the location
 * picker from the source view by id. unbind nulls those fields and drops the target, and calling
 * unbind a second time throws IllegalStateException.
 */
package com.ixtero.gplus.ui.mall.position;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class ChangePositionActivity_ViewBinding<T extends ChangePositionActivity> implements Unbinder {
    protected T target;

    public ChangePositionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.mVpPosition = Utils.findRequiredViewAsType(source, R.id.vp_change_position, "field 'mVpPosition'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.back = null;
        target.tabLayout = null;
        target.mVpPosition = null;

        this.target = null;
    }
}
