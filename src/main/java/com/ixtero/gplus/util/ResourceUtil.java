/*
 * Looks up colors, strings and drawables by resource id, mostly through the application context.
 * It also has a helper that replaces a color's alpha channel.
 */
package com.ixtero.gplus.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixtero.gplus.app.GPlusApp;

public class ResourceUtil {

    /**
     * Scales alpha to 0-255, clamps it, and puts it in the top byte over the color's RGB. For
     * example, alpha 0.5 with 0xFF123456 gives 127, so the result is 0x7F123456. Values below 0 or
     * above 1 clamp to fully transparent or fully opaque.
     */
    public static int applyAlpha(float alpha, int color) {
        int alphaInt = (int) (255F * alpha);
        int alphaBits = Math.min(0xFF, Math.max(0, alphaInt));
        return (alphaBits << 24) + (color & 0x00ffffff);
    }

    /** 获取颜色 */
    public static int getColor(int resId) {
        return ContextCompat.getColor(GPlusApp.getContext(), resId);
    }

    // 获取字符串
    public static String getString(int resId) {
        return GPlusApp.getContext().getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return GPlusApp.getContext().getString(resId, args);
    }

    // 获取字符串，使用另一个字符串作为参数
    public static String getStringWithArg(int resId, int arg) {
        // The argument is itself a string resource id; it is resolved first and passed as the
        // single format argument.
        return GPlusApp.getContext().getString(resId, getString(arg));
    }

    // 获取字符串，使用三个字符串作为参数
    public static String getStringWithArgs(int resId, int arg1, int arg2, int arg3) {
        return getFormattedString(resId, getString(arg1), getString(arg2), getString(arg3));
    }

    /**
     * Uses the caller's context instead of the application context, so the drawable is resolved
     * against that context.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

}
