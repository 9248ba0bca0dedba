/*
 * Stand-in for Apache Cordova's org.apache.cordova.engine.SystemWebView (Cordova before 10 is not
 * served). Part of a small WebView bridge: the WebView of the layouts; SystemWebViewEngine drives
 * it. OnWebViewEventListener (page finished / title received) is the hook the app's Cordova
 * screens use.
 */
package org.apache.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SystemWebView extends WebView {

    OnWebViewEventListener eventListener;

    public SystemWebView(Context context) {
        super(context);
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWebViewEventListener(OnWebViewEventListener listener) {
        this.eventListener = listener;
    }

    public interface OnWebViewEventListener {
        void onPageFinished(WebView view, String url);

        void onReceivedTitle(WebView view, String title);
    }
}
