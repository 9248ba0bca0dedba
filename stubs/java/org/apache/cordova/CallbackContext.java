/*
 * Stand-in for Apache Cordova's org.apache.cordova.CallbackContext (Cordova before 10 is not
 * served). Part of a small WebView bridge: answers one cordova.exec call of the page. A result
 * without keepCallback finishes the call; later results for it are dropped.
 */
package org.apache.cordova;

import android.util.Log;

public class CallbackContext {
    private static final String TAG = "CallbackContext";

    private final String callbackId;
    private final CordovaWebViewImpl webView;
    private boolean finished;

    CallbackContext(String callbackId, CordovaWebViewImpl webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void sendPluginResult(PluginResult pluginResult) {
        synchronized (this) {
            if (finished) {
                Log.w(TAG, "Attempted to send a second callback for ID: " + callbackId);
                return;
            }
            finished = !pluginResult.getKeepCallback();
        }
        webView.sendPluginResult(pluginResult, callbackId);
    }

    /**
     * Only success(String) exists; Cordova's class also has error and success overloads for JSON,
     * numbers and bytes.
     */
    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }
}
