/*
 * Reports the display size in pixels from the resources' DisplayMetrics. getScreenWidth returns
 * the same value as getScreenSize().x.
 */
package com.ixtero.res.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class DisplayUtils {

    /**
     * 屏幕宽高（像素），x 为宽，y 为高
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A new Point is made on each call, so a caller may change it freely.
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
