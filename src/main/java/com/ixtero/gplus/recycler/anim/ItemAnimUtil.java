package com.ixtero.gplus.recycler.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ItemAnimUtil {

    /**
     * @param holder 需要伸缩显示的item holder
     * @return 创建一个从当前高度变化到重新测量高度的 Animator
     */
    public static Animator createCollapseAnimator(RecyclerView.ViewHolder holder) {
        // The parent's measured width is the width bound for the re-measure below, so an item that
        // has not been attached cannot be animated.
        final View parent = (View) holder.itemView.getParent();
        if (parent == null) {
            // This should never happen since the view is a view holder item, so
            // let's flag an exception if this happens
            throw new IllegalStateException(
                    "Cannot animate the layout of a view that has no parent");
        }
        // Taken before the re-measure, so it is the height currently on screen.
        final int initialHeight = holder.itemView.getMeasuredHeight();
        // Width at most the parent's width, height unbounded, so finalHeight is the height the
        // content wants in its current visibility state.
        holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(),
                        View.MeasureSpec.AT_MOST), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int finalHeight = holder.itemView.getMeasuredHeight();

        Animator animator = HeightAnimator.createHeightAnimator(holder.itemView,
                initialHeight, finalHeight);
        // Keeps the holder from being recycled while its height is driven by hand.
        animator.addListener(new RecyclableToggleListener(holder));
        // After the animation the size goes back to MATCH_PARENT by WRAP_CONTENT, so later content
        // changes resize the item normally.
        animator.addListener(new LayoutSizeListener(holder.itemView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }

    /**
     * Changes the recyclable state of a list view holder based on the lifecycle of an animator.
     */
    public static class RecyclableToggleListener extends AnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        /**
         * Creates the toggle.
         *
         * @param holder The view holder to change the state on.
         */
        public RecyclableToggleListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            // Disable recycling so that the layout and size aren't screwed up
            // during the animation.
            holder.setIsRecyclable(false);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            holder.setIsRecyclable(true);
        }
    }

    /**
     * Class that changes the layout size of a view based on the lifecycle of an animator.
     */
    public static class LayoutSizeListener extends AnimatorListenerAdapter {
        private final View target;
        private final int targetWidth;
        private final int targetHeight;

        /**
         * Creates the listener.
         *
         * @param target       The target whose layout parameters to change.
         * @param targetWidth  The value the target's width should be set to when the animation is done.
         * @param targetHeight The value the target's height should be set to when the animation is done.
         */
        public LayoutSizeListener(View target, int targetWidth, int targetHeight) {
            this.target = target;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Let the layout do its own thing so that when the data in it changes,
            // it resizes properly.
            ViewGroup.LayoutParams params = target.getLayoutParams();
            params.width = targetWidth;
            params.height = targetHeight;
            target.setLayoutParams(params);
        }
    }
}
