/*
 * Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver (the JPush SDK is not served
 * by any registry). Push is not rebuilt: the receiver handles no broadcast and the result
 * callbacks that subclasses override do nothing by default.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 推送未接入：不处理任何广播
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /**
     * JPush calls this with the outcome of setAlias or deleteAlias; in this stub nothing ever
     * calls it.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
