/*
 * A FrameLayout that measures and lays out its children exactly as FrameLayout does. It only adds
 * a log of its measured height, under the tag "@@", after each measure pass and each layout pass.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class ItemJxDetailWebContainer  extends FrameLayout{

    public ItemJxDetailWebContainer(Context context) {
        super(context);
    }

    public ItemJxDetailWebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemJxDetailWebContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i("@@","  ItemJxDetailWebContainer height = "+getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Logs the measured height rather than bottom minus top, so it shows the value from the
        // last measure pass even if the given bounds differ.
        Log.i("@@","  ItemJxDetailWebContainer height = "+getMeasuredHeight());
    }
}
