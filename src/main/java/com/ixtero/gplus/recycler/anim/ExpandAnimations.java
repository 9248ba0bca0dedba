/*
 * Expand and collapse support for RecyclerView rows. ExpandAdapterHelper remembers expanded rows
 * by adapter position. toggleExpand flips that state, rotates an arrow image between 0 and 180
 * degrees over 500 ms, and animates the holder's expand view in or out. restoreExpandState
 * reapplies the stored state without animation. showView and hideView change the view's visibility
 * and let ItemAnimUtil animate the row height to its remeasured size.
 */
package com.ixtero.gplus.recycler.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

/**
 * 动画的封装
 */

public class ExpandAnimations {
    public static class ExpandAdapterHelper<VH extends RecyclerView.ViewHolder & ExpandableHolder> {
        /**
         * Keyed by adapter position; a non-null entry means expanded, and the stored value serves
         * only as a marker.
         */
        SparseArray expandedStates = new SparseArray();

        public void restoreExpandState(VH holder, int position) {
            // Reads holder.getAdapterPosition rather than the position argument, and never
            // animates, so calling it on bind makes a recycled holder match its row.
            if (expandedStates.get(holder.getAdapterPosition()) != null) {
                showView(holder, holder.getExpandView(), false);
            } else {
                hideView(holder, holder.getExpandView(), false);
            }
        }

        public void toggleExpand(ImageView img, VH holder) {
            if (expandedStates.get(holder.getAdapterPosition()) != null) {
                // Collapse starts the hide animation before the key is removed; expand below
                // stores the key before showing.
                ExpandAnimations.hideView(holder, holder.getExpandView(), true);
                expandedStates.remove(holder.getAdapterPosition());
                ObjectAnimator animator = ObjectAnimator.ofFloat(img, "rotation", 180, 0);
                animator.setDuration(500);
                animator.start();

            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(img, "rotation", 0, 180);
                animator.setDuration(500);
                animator.start();
                expandedStates.put(holder.getAdapterPosition(), holder.getAdapterPosition());
                ExpandAnimations.showView(holder, holder.getExpandView(), true);
            }
        }

    }

    public static void showView(RecyclerView.ViewHolder holder, final View view, boolean animate) {
        if (animate) {
            // Made visible before the height is remeasured, so the target height includes the
            // view; after the height animation finishes, alpha fades to 1.
            view.setVisibility(View.VISIBLE);
            Animator collapse = ItemAnimUtil.createCollapseAnimator(holder);
            collapse.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator alpha = ObjectAnimator
                            .ofFloat(view, View.ALPHA, 1);
                    alpha.addListener(new ItemAnimUtil.RecyclableToggleListener(holder));
                    alpha.start();
                }
            });
            collapse.start();
        } else {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1);
        }
    }

    public static void hideView(RecyclerView.ViewHolder holder, final View view, boolean animate) {
        if (animate) {
            // Set to GONE only while the animator measures the smaller target height, then made
            // visible again so the content stays on screen while the row shrinks; the end or
            // cancel callback hides it for good.
            view.setVisibility(View.GONE);
            Animator collapse = ItemAnimUtil.createCollapseAnimator(holder);
            view.setVisibility(View.VISIBLE);
            collapse.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(0);
                }
            });
            collapse.start();
        } else {
            view.setVisibility(View.GONE);
            view.setAlpha(0);
        }
    }

    public interface ExpandableHolder {
        View getExpandView();
    }
}
