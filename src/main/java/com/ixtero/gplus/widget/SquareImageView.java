/*
 * Makes the image view square by passing the width measure spec as the height spec too, so the
 * height follows the width's constraint.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 宽高相等的正方形ImageView
 */

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped here, so a fixed or match_parent height set on this
        // view has no effect.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
