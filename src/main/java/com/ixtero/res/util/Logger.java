/*
 * Writes to android.util.Log only when a message's level is at or above the static level field,
 * which callers may change at runtime.
 */
package com.ixtero.res.util;

import android.util.Log;

/**
 * 日志输出，低于 level 的日志不输出（非调试包设为 Log.ERROR）
 */
public class Logger {

    /**
     * Only the single-argument info uses this tag.
     */
    private static final String TAG = "GPlus";

    /** 输出的最低级别，取 android.util.Log 的常量 */
    public static int level = Log.VERBOSE;

    public static void log(String tag, String msg) {
        // Log levels rise from VERBOSE to ERROR. At level VERBOSE every call goes through; at
        // level WARN only warn and error do.
        if (level <= Log.VERBOSE) {
            // String.valueOf turns a null message into the text "null", so Log never receives
            // null.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (level <= Log.WARN) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
