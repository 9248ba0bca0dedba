/*
 * A HorizontalScrollView that takes over a touch gesture once it has moved at least as far
 * sideways as up or down, and asks its parents not to take that gesture.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * Position of the last ACTION_DOWN; later MOVE events measure their distance from it.
     */
    private float downX;

    private float downY;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // An UP is never intercepted here, so a tap still reaches the child.
                intercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(ev.getX() - downX);
                float moveY = Math.abs(ev.getY() - downY);
                if (moveX > 0 || moveY > 0) {
                    // Ties count as horizontal: 5 px across and 5 px down is taken, while 3 px
                    // across and 5 px down keeps the default result from the superclass.
                    if (moveX >= moveY) {
                        requestDisallowInterceptTouchEvent(true);
                        intercept = true;
                    }
                }
        }

        return intercept;
    }
}
