/*
 * Tab strip with a sliding underline and an enlarged, highlighted current tab. The constructor
 * stacks two containers: tabContainer holds the tabs, which are TextViews, and indicatorContainer
 * holds the bar. setViewParams must run after measurement: it sizes the bar, sets the slot width
 * stepWidth, and selects tab 0 through selectedView. After that, setItemSelect(int) animates to a
 * tab over 300 ms, and setItemSelect(float) moves the bar at once to a fractional slot, switching
 * tabs only at whole positions.
 */
package com.ixtero.gplus.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;

public class CouponSelect extends LinearLayout {
    private Context context;
    private LinearLayout tabContainer;
    private LinearLayout indicatorContainer;
    private int itemCount = 0;
    private final int maxItems = 6;
    private View indicator;
    /**
     * Last translationX written to the indicator. Each animation starts from here, so it must be
     * updated with every move.
     */
    private float indicatorX;
    private boolean selectLocked = false;
    /**
     * Width of one tab slot: the measured container width divided by itemCount, as integers.
     */
    private float stepWidth = 0;
    private float density;
    private int normalColor;
    private TextView selectedView;

    public CouponSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        tabContainer = new LinearLayout(this.context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtils.dp2px(this.context, 10), 0, 0);
        tabContainer.setLayoutParams(params);

        indicatorContainer = new LinearLayout(this.context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.setMargins(0, DensityUtils.dp2px(this.context, 5), 0, 0);
        indicatorContainer.setLayoutParams(indicatorParams);

        addView(tabContainer);
        addView(indicatorContainer);
    }

    private void selectView(View view) {
        // Selecting the tab that is already selected does nothing. selectedView must already be
        // set by setViewParams.
        if(selectedView != view) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // The indicator slides to the tab's slot offset, computed from stepWidth as in slideIndicator.
            float targetX = stepWidth * tabContainer.indexOfChild(view);
            PropertyValuesHolder slideAnimate = PropertyValuesHolder.ofFloat("translationX", indicatorX, targetX);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(indicator, slideAnimate);
            objectAnimator.setDuration(300);
            objectAnimator.start();

            indicatorX = targetX;
            Logger.e("CouponSelect", "CurrentX = " + indicatorX);

            AnimatorSet enlargeSet = new AnimatorSet();
            // Enlargement factor (density+2)/density: 2.0 at density 2, about 1.67 at density 3.
            ObjectAnimator enlargeX = ObjectAnimator.ofFloat(view, "scaleX", (density + 2) / density);
            ObjectAnimator enlargeY = ObjectAnimator.ofFloat(view, "scaleY", (density + 2) / density);
            enlargeSet.setDuration(300);
            enlargeSet.setInterpolator(new DecelerateInterpolator());
            enlargeSet.play(enlargeX).with(enlargeY);
            enlargeSet.start();

            AnimatorSet shrinkSet = new AnimatorSet();
            // The tab that was selected shrinks back to scale 1 at the same time the new one
            // grows.
            ObjectAnimator shrinkX = ObjectAnimator.ofFloat(selectedView, "scaleX", 1);
            ObjectAnimator shrinkY = ObjectAnimator.ofFloat(selectedView, "scaleY", 1);
            shrinkSet.setDuration(300);
            shrinkSet.setInterpolator(new DecelerateInterpolator());
            shrinkSet.play(shrinkX).with(shrinkY);
            shrinkSet.start();

            selectedView.setTextColor(normalColor);
            TextView tv = (TextView) view;
            tv.setTextColor(getResources().getColor(R.color.main));
            selectedView = tv;
        }
    }

    private void selectItem(int position) {
        View view = tabContainer.getChildAt(position);
        selectView(view);
        Logger.e("CouponSelect", "position = " + position);
    }

    private void slideIndicator(float position) {
        if (indicator != null) {
            // A fractional position places the bar between slots. Example: 1.5 with stepWidth 360
            // gives 540. Duration 0 applies it at once, so it can follow a drag.
            PropertyValuesHolder slideAnimate = PropertyValuesHolder.ofFloat("translationX", indicatorX, stepWidth * position);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(indicator, slideAnimate);
            objectAnimator.setDuration(0);
            objectAnimator.start();
            indicatorX = stepWidth * position;

            int p = (int) position;
            // Only a whole position (here 1.5 does not, 2.0 does) moves the enlargement and
            // highlight colour to that tab, instantly.
            if(p == position) {
                AnimatorSet shrinkSet = new AnimatorSet();
                ObjectAnimator shrinkX = ObjectAnimator.ofFloat(selectedView, "scaleX", 1);
                ObjectAnimator shrinkY = ObjectAnimator.ofFloat(selectedView, "scaleY", 1);
                shrinkSet.setDuration(0);
                shrinkSet.setInterpolator(new DecelerateInterpolator());
                shrinkSet.play(shrinkX).with(shrinkY);
                shrinkSet.start();

                AnimatorSet enlargeSet = new AnimatorSet();
                ObjectAnimator enlargeX = ObjectAnimator.ofFloat(tabContainer.getChildAt(p), "scaleX", (density + 2) / density);
                ObjectAnimator enlargeY = ObjectAnimator.ofFloat(tabContainer.getChildAt(p), "scaleY", (density + 2) / density);
                enlargeSet.setDuration(0);
                enlargeSet.setInterpolator(new DecelerateInterpolator());
                enlargeSet.play(enlargeX).with(enlargeY);
                enlargeSet.start();

                selectedView.setTextColor(normalColor);
                selectedView = (TextView) tabContainer.getChildAt(p);
                selectedView.setTextColor(getResources().getColor(R.color.main));
            }
        }
    }

    public void setViewParams() {
        indicatorContainer.removeAllViews();
        indicator = new View(context);
        indicator.setBackgroundColor(getResources().getColor(R.color.main));
        // Returns before any sizing when there are no items, which avoids dividing by zero in the
        // lines below.
        if(itemCount == 0) return;
        // Left margin that centres the bar in the first slot: half of the slot width minus the bar
        // width, where the bar width is DensityUtils.dp2px(6*density).
        int margins = (indicatorContainer.getMeasuredWidth() / itemCount - DensityUtils.dp2px(context, 6 * density)) / 2;
        LayoutParams params = new LayoutParams(DensityUtils.dp2px(context, 6 * density), DensityUtils.dp2px(context, 2));
        params.setMargins(margins, 0, 0, 0);
        indicator.setLayoutParams(params);
        stepWidth = indicatorContainer.getMeasuredWidth() / itemCount;
        indicatorContainer.addView(indicator);
        indicatorX = margins;
        TextView tv = (TextView) tabContainer.getChildAt(0);
        // The first tab's current colour is taken as the unselected colour, which the tabs are
        // reset to when they lose selection.
        normalColor = tv.getCurrentTextColor();
        selectedView = tv;
        AnimatorSet enlargeSet = new AnimatorSet();
        ObjectAnimator enlargeX = ObjectAnimator.ofFloat(tv, "scaleX", (density + 2) / density);
        ObjectAnimator enlargeY = ObjectAnimator.ofFloat(tv, "scaleY", (density + 2) / density);
        enlargeSet.setDuration(0);
        enlargeSet.setInterpolator(new DecelerateInterpolator());
        enlargeSet.play(enlargeX).with(enlargeY);
        enlargeSet.start();
    }

    public void setItemSelect(int position) {
        // Both overloads do nothing while selectLocked is set. An int argument selects this
        // animated overload.
        if(!selectLocked) selectItem(position);
    }

    public void setItemSelect(float position) {
        if(!selectLocked) slideIndicator(position);
    }
}
