/*
 * Stand-in for Apache Cordova's org.apache.cordova.engine.SystemWebViewEngine (Cordova before 10
 * is not served). Part of a small WebView bridge: loads the page into the SystemWebView, and when a
 * page has finished loading gives it a window.cordova whose exec(success, fail, service, action,
 * args) goes to the native bridge, then fires "deviceready". Results come back through
 * cordova.callbackFromNative.
 */
package org.apache.cordova.engine;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SystemWebViewEngine {

    /** Name of the native bridge object in the page. */
    public static final String BRIDGE_NAME = "_cordovaNative";

    private static final String CORDOVA_JS = "(function(){"
            + "if(!window." + BRIDGE_NAME + "||(window.cordova&&window.cordova.callbackFromNative))return;"
            + "var callbacks={},nextId=0;"
            + "window.cordova={"
            + "exec:function(success,fail,service,action,args){"
            + "var id=service+(nextId++);callbacks[id]={success:success,fail:fail};"
            + BRIDGE_NAME + ".exec(service,action,id,JSON.stringify(args||[]));},"
            + "callbackFromNative:function(id,ok,message,keepCallback){"
            + "var cb=callbacks[id];if(!cb)return;if(!keepCallback)delete callbacks[id];"
            + "var fn=ok?cb.success:cb.fail;if(fn)fn(message);}};"
            + "document.dispatchEvent(new Event('deviceready'));"
            + "})();";

    private final SystemWebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Cordova's own engine injects no script when a page finishes, because the page
                // loads cordova.js itself; here every finished page, including one reached by
                // navigation, gets this window.cordova.
                view.evaluateJavascript(CORDOVA_JS, null);
                if (SystemWebViewEngine.this.webView.eventListener != null) {
                    SystemWebViewEngine.this.webView.eventListener.onPageFinished(view, url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (SystemWebViewEngine.this.webView.eventListener != null) {
                    SystemWebViewEngine.this.webView.eventListener.onReceivedTitle(view, title);
                }
            }
        });
    }

    /** Makes the bridge object reachable from the pages loaded after this call. */
    public void setBridge(Object bridge) {
        // The page calls exec without a bridge secret; Cordova's exposed exec takes one and runs
        // no plugin when it does not match.
        webView.addJavascriptInterface(bridge, BRIDGE_NAME);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void clearCache() {
        webView.clearCache(true);
    }

    /** Runs script in the page on the main thread; callable from any thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    public void destroy() {
        webView.removeJavascriptInterface(BRIDGE_NAME);
        webView.destroy();
    }
}
