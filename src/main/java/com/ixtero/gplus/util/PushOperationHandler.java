/*
 * Receives the results of JPush tag, alias and mobile number operations and writes each one to the
 * log; nothing else is done with them.
 */
package com.ixtero.gplus.util;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.ixtero.res.util.Logger;

/**
 * 极光推送 标签/别名/手机号 设置结果的处理: 记录结果日志
 */
public class PushOperationHandler {

    private static final String TAG = "PushOperationHandler";

    /**
     * Created eagerly with the class; the private constructor makes getInstance the only way to
     * reach it.
     */
    private static final PushOperationHandler instance = new PushOperationHandler();

    private PushOperationHandler() {
    }

    public static PushOperationHandler getInstance() {
        return instance;
    }

    public void onTagOperator(Context context, JPushMessage jPushMessage) {
        // Each handler logs the result text under TAG at info level.
        Logger.i(TAG, "tag operator result: " + jPushMessage);
    }

    public void onCheckTagOperator(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "check tag operator result: " + jPushMessage);
    }

    public void onAliasOperator(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "alias operator result: " + jPushMessage);
    }

    public void onMobileNumberOperator(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "mobile number operator result: " + jPushMessage);
    }
}
