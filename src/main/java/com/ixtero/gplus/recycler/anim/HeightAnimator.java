/*
 * Builds a ValueAnimator that counts from a start height to an end height and writes each value
 * into the view's layout params; the caller sets the duration and starts it.
 */
package com.ixtero.gplus.recycler.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 高度变化工具，利用 ValueAnimator 提供动画工具功能
 */

public class HeightAnimator {
    public static Animator createHeightAnimator(View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new HeightUpdateListener(view));
        return animator;
    }

    public static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final View view;

        public HeightUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each frame replaces the height, e.g. 120, 180, then 300 while growing from 120 to
            // 300 px; the view must already have layout params.
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        }
    }
}
