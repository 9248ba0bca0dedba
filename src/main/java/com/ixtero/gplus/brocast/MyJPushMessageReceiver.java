/*
 * Receives the JPush SDK's results for tag, tag-check, alias and mobile-number operations and
 * forwards each one to the shared PushOperationHandler singleton, passing along the same context
 * and message. Each override calls the handler first and only then calls the superclass method, so
 * the handler sees every result before the base receiver's own processing runs.
 */
package com.ixtero.gplus.brocast;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixtero.gplus.util.PushOperationHandler;

/**
 * 推送服务监听
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver{
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage){
        PushOperationHandler.getInstance().onTagOperator(context,jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage){
        PushOperationHandler.getInstance().onCheckTagOperator(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage){
        PushOperationHandler.getInstance().onAliasOperator(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onMobileNumberOperator(context,jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
