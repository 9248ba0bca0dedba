/*
 * Stand-in for the Baidu mobile statistics SDK (com.baidu.mobstat, not served by any registry),
 * under the obfuscated name SplashActivity calls: q.a(boolean) switches debug logging and
 * q.a(Context) starts statistics. Statistics are not rebuilt: both calls do nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class q {

    public static void a(boolean debug) {
    }

    public static void a(Context context) {
    }
}
