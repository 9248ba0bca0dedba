/*
 * Converts dp values to whole pixels using the display density. dip2px and dpToPx are aliases of
 * dp2px.
 */
package com.ixtero.res.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp 与像素换算
 */
public class DensityUtils {

    /**
     * dp 转像素，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds non-negative values. For example, 3.3 dp at density
        // 1.5 gives 4.95, then 5.45, then 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5F);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
