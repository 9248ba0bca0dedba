/*
 * Lets multi-finger gestures on zoomed images pass through a ViewPager without crashing. Any
 * IllegalArgumentException thrown by the superclass touch handling is caught, and the event is
 * then reported as not intercepted or not consumed.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片预览用的 ViewPager：多指缩放图片时 ViewPager 可能抛 IllegalArgumentException（pointerIndex out of range），这里吞掉
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child, as if interception never
            // happened.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
