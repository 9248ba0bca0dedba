/*
 * A WebView that keeps the default measuring and layout and logs its measured height at info level
 * under the "@@" tag after each pass.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The log comes after super because the measured height only exists once the superclass
        // has measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i("@@", "  NoScrollWebView height = " + getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // onLayout takes the height from the last measure pass, so this log repeats that value.
        super.onLayout(changed, left, top, right, bottom);
        Log.i("@@", "  NoScrollWebView height = " + getMeasuredHeight());
    }
}
