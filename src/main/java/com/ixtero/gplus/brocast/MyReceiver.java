/*
 * Handles JPush broadcast intents by logging every extra in the intent and then branching on the
 * action string. The registration, notification-received, notification-opened, rich-push and
 * connection-change actions only log. A custom-message action also tries to show a ConfirmDialog
 * over the current activity, using the alert text from the message's EXTRA JSON. buildExtrasString
 * and showInAppAlert are stateless helpers called from onReceive. Any exception in onReceive is
 * swallowed, so a malformed intent just ends the handling silently.
 */
package com.ixtero.gplus.brocast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.widget.ConfirmDialog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras can return null; buildExtrasString then throws on keySet, the outer catch
            // absorbs it, and no branch runs for that intent.
            Bundle bundle = intent.getExtras();
            Logger.info("JIGUANG-MyReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.info("JIGUANG-MyReceiver", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.info("JIGUANG-MyReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Only custom messages reach the in-app alert, and its text comes from the EXTRA
                // JSON, not from the MESSAGE string logged above.
                showInAppAlert(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.info("JIGUANG-MyReceiver", "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the id extra is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.info("JIGUANG-MyReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.info("JIGUANG-MyReceiver", "[MyReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.info("JIGUANG-MyReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the intent carries no connection-change extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.debug("JIGUANG-MyReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.info("JIGUANG-MyReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasString(Bundle bundle) {
        // Adds one newline-prefixed "key:..., value:..." line per extra. The notification id and
        // connection flag are read with typed getters, EXTRA is expanded into one line per
        // top-level JSON field, and every other key goes through the generic get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds no line at all, only a warning.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.warn("JIGUANG-MyReceiver", "This message has no Extra data");
                    continue;
                }

                try {
                    // If EXTRA is not a JSON object, the error is logged and that key contributes
                    // no lines; the other keys still appear.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Example: EXTRA {"alert":"hi","id":3} adds "key:cn.jpush.android.EXTRA,
                        // value: [alert - hi]" and a second line ending "[id - 3]".
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.error("JIGUANG-MyReceiver", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Shows the "alert" field of the EXTRA JSON in a ConfirmDialog on the activity that AppManager
     * reports as current.
     */
    private void showInAppAlert(Context context, Bundle bundle) {
        String msg = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject message = new JSONObject(msg);
                // An empty object {} shows nothing. A non-empty object without "alert" makes
                // getString throw; the catch below swallows that, so no dialog appears.
                if (message.length() > 0) {
                    String alertText = message.getString("alert");
                    Activity activity = AppManager.getInstance().getCurrentActivity();
                    // When AppManager has no current activity, the alert is dropped.
                    if (activity != null) {
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setContent(alertText);
                        dialog.show();
                    }
                }
            } catch (JSONException e) {
            }
        }
    }
}
