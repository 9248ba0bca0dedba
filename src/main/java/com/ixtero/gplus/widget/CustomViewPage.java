/*
 * ViewPager with swiping that can be turned off, an optional non-animated setCurrentItem, and
 * rules for touch handling inside nested scrolling. Nested ViewPagers are reported as able to
 * scroll, so the inner pager gets horizontal drags first. When parentView or parentView2 is set,
 * dispatchTouchEvent asks them to stop intercepting on finger down and during mostly horizontal
 * moves, and lets them intercept again during mostly vertical moves.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CustomViewPage extends ViewPager {
    private boolean scrollEnabled = true;
    private boolean smoothScrollEnabled = true;
    private ViewGroup parentView;
    private ViewGroup parentView2;
    /**
     * Raw screen position from the previous ACTION_MOVE, used to compare horizontal and vertical
     * travel.
     */
    int lastX = -1;
    int lastY = -1;

    public CustomViewPage(Context context) {
        super(context);
    }

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public ViewGroup getParentView2() {
        return parentView2;
    }

    public void setParentView2(ViewGroup parentView2) {
        this.parentView2 = parentView2;
    }

    public void setScroll(boolean scroll){
        this.scrollEnabled = scroll;
    }
    public void setSmoothScroll(boolean smoothScroll){
        this.smoothScrollEnabled = smoothScroll;
    }
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // When scrolling is disabled, touches are not intercepted, so children still get them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled it returns false without passing the event to ViewPager, so no drag is
        // started or continued.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public void setCurrentItem(int item) {
        // Replaces the one-argument form, so callers get animated or instant paging based on
        // setSmoothScroll.
        super.setCurrentItem(item,smoothScrollEnabled);
    }

    // 子ViewPager总视为可滚动，交给子ViewPager处理
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true for any descendant ViewPager makes this pager leave the drag to it,
        // because ViewPager does not intercept when a child can scroll in the drag direction.
        if(v != this && v instanceof ViewPager) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(parentView != null || parentView2 != null) {
            // Raw coordinates are relative to the screen, so they do not shift while this pager
            // moves its own content.
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (parentView != null) parentView.requestDisallowInterceptTouchEvent(true);
                    if (parentView2 != null) parentView2.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int absX = Math.abs(x - lastX);
                    int absY = Math.abs(y - lastY);
                    // Equal horizontal and vertical travel counts as horizontal, so the parents
                    // stay blocked.
                    if (absX + 0 >= absY + 0) {
                        if (parentView != null) parentView.requestDisallowInterceptTouchEvent(true);
                        if (parentView2 != null) parentView2.requestDisallowInterceptTouchEvent(true);
                    } else {
                        if (parentView != null) parentView.requestDisallowInterceptTouchEvent(false);
                        if (parentView2 != null) parentView2.requestDisallowInterceptTouchEvent(false);
                    }

                    lastX = x;
                    lastY = y;

                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
