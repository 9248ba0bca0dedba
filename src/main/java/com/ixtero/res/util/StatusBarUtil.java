/*
 * Looks up the platform's status bar height dimension by name at runtime.
 */
package com.ixtero.res.util;

import android.content.Context;

/**
 * 状态栏
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（像素），取系统的 status_bar_height，取不到为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which is why 0 is the fallback.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
