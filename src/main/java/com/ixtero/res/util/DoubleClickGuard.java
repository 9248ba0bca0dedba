/*
 * Tells whether a click came within one second of the last accepted click. It uses one static
 * timestamp shared by every caller in the process.
 */
package com.ixtero.res.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class DoubleClickGuard {

    /** 两次点击的最小间隔（毫秒） */
    private static final long MIN_INTERVAL = 1000;

    /**
     * 0 means no click yet, and only accepted clicks update it.
     */
    private static long lastClickTime;

    /**
     * 距上次点击不足 MIN_INTERVAL 时返回 true（视为重复点击）；否则记下本次点击并返回 false
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move the timestamp. With the first click at 0 ms, a click at
        // 600 ms is rejected and a click at 1100 ms is accepted.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
