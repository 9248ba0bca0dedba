/*
 * ViewPager whose finger paging can be switched off at runtime by a single flag.
 */
package com.ixtero.gplus.widget.slidingDetailsView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手指左右滑动翻页的 ViewPager（setNoScroll(true)），setCurrentItem 不受影响
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * False by default, so the pager behaves like a normal ViewPager until setNoScroll(true) is
     * called.
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while blocked leaves touches to the page's children instead of taking
        // them for paging; the same check in onTouchEvent keeps the pager from consuming swipes
        // that reach it directly.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
