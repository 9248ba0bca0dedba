/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (the SDK is not served by any
 * registry). QQ is treated as not installed: there is never a session, and login and share answer
 * at once through the caller's IUiListener with an error, starting nothing. Only the members the
 * app calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** 未安装QQ时回给监听的错误码 */
    private static final int ERROR_QQ_NOT_INSTALLED = -1;

    /**
     * appId and context are ignored and every call makes a new instance, while the SDK's
     * createInstance keeps a single instance for the app id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /** No QQ screen was ever started, so there is no result to hand over. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ", null));
        }
    }
}
