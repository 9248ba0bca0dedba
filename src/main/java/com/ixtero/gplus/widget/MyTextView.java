/*
 * A TextView whose width is capped at 165 dp whatever its parent offers, so its text is laid out
 * within at most that width.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixtero.res.util.DensityUtils;

public class MyTextView extends AppCompatTextView
{
    private Context context;

    public MyTextView (Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets shorter text take less than 165 dp; the parent's own width spec is not
        // used.
        int mode = MeasureSpec.AT_MOST;
        super.onMeasure(MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(context, 165), mode), heightMeasureSpec);
    }
}
