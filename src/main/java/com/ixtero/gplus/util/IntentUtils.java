/*
 * Starts activities, sending users who are not logged in to the login screen first.
 */
package com.ixtero.gplus.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtero.gplus.ui.account.login.LoginActivity;

/**
 * 页面跳转
 */
public class IntentUtils {

    /**
     * 需要登录的页面: 已登录时直接打开; 未登录时先打开登录页(叠在目标页之上), 登录完成返回目标页
     *
     * @param className 目标页面类名
     */
    public static void startCheckedActivity(Context context, Intent intent, String className) {
        if (UserSession.isLoggedIn()) {
            context.startActivity(intent);
        } else {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            // startActivities puts loginIntent on top of intent, and the target below is shown
            // when login finishes. Only the top activity is created at first.
            context.startActivities(new Intent[]{intent, loginIntent});
        }
    }

    /**
     * 用系统应用打开pdf链接
     */
    public static void openPdf(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
