/*
 * Sets a view's top margin in pixels, acting only when its layout params support margins.
 */
package com.ixtero.common.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图布局参数
 */
public class ViewUtils {

    /**
     * 设置上外边距（像素）
     */
    public static void setMarginTop(View view, int top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
            // Setting the params back makes the view request a new layout, so the margin takes
            // effect.
            view.setLayoutParams(params);
        }
    }
}
