/*
 * Binds GuideActivity's view fields to views found by id in a source view, and clears them again
 * on unbind. The constructor fills each field and unbind sets the same fields back to null, so the
 * two lists must stay matched.
 */
package com.ixtero.gplus.ui.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
    protected T target;

    public GuideActivity_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequired helpers throw with the given field description when a view id
        // is missing from the source, and the typed variant also checks the view's class.
        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
        target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
        target.vIndicator1 = Utils.findRequiredView(source, R.id.v_indicator1, "field 'vIndicator1'");
        target.vIndicator2 = Utils.findRequiredView(source, R.id.v_indicator2, "field 'vIndicator2'");
        target.vIndicator3 = Utils.findRequiredView(source, R.id.v_indicator3, "field 'vIndicator3'");
        target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
        target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_guide_jump, "field 'tvJump'", TextView.class);
        target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind is rejected, because target is nulled at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpGuide = null;
        target.tvExperience = null;
        target.vIndicator1 = null;
        target.vIndicator2 = null;
        target.vIndicator3 = null;
        target.flMain = null;
        target.tvJump = null;
        target.ll_dot = null;

        this.target = null;
    }
}
