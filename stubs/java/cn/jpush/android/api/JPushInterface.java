/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush SDK is not served by any
 * registry). Push is not rebuilt: each call is accepted and remembered here, nothing is sent or
 * delivered. Only the members the app calls.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    static boolean debugMode;
    static boolean initialized;
    static boolean stopped;
    /** 最近一次设置的别名，删除后为 null */
    static String alias;
    static int lastSequence;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * JPush sends the alias to its server and reports back through onAliasOperatorResult; this
     * stub only stores it and never calls back.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        lastSequence = sequence;
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        lastSequence = sequence;
        alias = null;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
