/*
 * A ProgressBar fixed to the platform's default progress style and always indeterminate, so it
 * only ever shows a spinning loading indicator.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中转圈
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context) {
        // Delegates so that both constructors apply the same style and the same indeterminate
        // flag.
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
