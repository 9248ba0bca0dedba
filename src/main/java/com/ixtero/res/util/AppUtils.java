/*
 * Reads package facts for the running app: its version name, its debuggable flag, and whether
 * another package is installed. A NameNotFoundException from a lookup becomes an empty string or
 * false, so callers get no exception. isAppInstalled takes no Context: it finds the current
 * Application by reflection on ActivityThread, and answers false when that fails.
 */
package com.ixtero.res.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 本应用的版本名，取不到为空串
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A PackageInfo can carry a null versionName, so null also becomes the empty string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 是否为可调试的构建
     */
    public static boolean isDebuggable(Context context) {
        // FLAG_DEBUGGABLE is a single bit in flags, and the mask tests only that bit.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 手机上是否装有该包名的应用
     */
    public static boolean isAppInstalled(String packageName) {
        Application app = currentApplication();
        if (app == null) {
            return false;
        }
        try {
            app.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 当前进程的 Application（由 ActivityThread 取得） */
    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // A reflection failure, or a null result, leaves this null, and isAppInstalled then
            // returns false.
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
