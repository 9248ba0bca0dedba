/*
 * Stand-in for Apache Cordova's org.apache.cordova.CordovaWebViewImpl (Cordova before 10 is not
 * served). A small WebView bridge: the page's cordova.exec(success, fail, service, action, args)
 * reaches exec below through a JavascriptInterface; the PluginEntry registered for the service
 * names the CordovaPlugin that handles it (created on its first call), and the plugin's
 * CallbackContext sends the results back into the page with evaluateJavascript.
 */
package org.apache.cordova;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {
    private static final String TAG = "CordovaWebViewImpl";

    private final SystemWebViewEngine engine;
    private CordovaInterfaceImpl cordova;
    private final Map<String, PluginEntry> entries = new HashMap<>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();

    public CordovaWebViewImpl(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterfaceImpl cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        this.cordova = cordova;
        for (PluginEntry entry : pluginEntries) {
            entries.put(entry.service, entry);
        }
        engine.setBridge(new JsBridge());
    }

    @Override
    public void loadUrl(String url) {
        engine.loadUrl(url);
    }

    @Override
    public void clearCache() {
        engine.clearCache();
    }

    @Override
    public void handlePause(boolean keepRunning) {
        // keepRunning is ignored and no plugin is told; Cordova also calls each plugin's onPause
        // and, with keepRunning false, pauses the WebView's timers.
        engine.evaluateJavascript("document.dispatchEvent(new Event('pause'));");
    }

    @Override
    public void handleResume(boolean keepRunning) {
        engine.evaluateJavascript("document.dispatchEvent(new Event('resume'));");
    }

    /** One call of the page: runs the plugin of the service; an unknown service or action answers with an error. */
    void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, this);
        CordovaPlugin plugin = getPlugin(service);
        boolean handled = false;
        if (plugin != null) {
            try {
                handled = plugin.execute(action, rawArgs, callbackContext);
            } catch (Exception e) {
                Log.e(TAG, "Uncaught exception from plugin " + service, e);
            }
        }
        if (!handled) {
            // An unknown service, an unknown action and a throwing plugin all get ERROR here;
            // Cordova gives CLASS_NOT_FOUND_EXCEPTION or INVALID_ACTION instead.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "invalid action: " + service + "." + action));
        }
    }

    private synchronized CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        PluginEntry entry = entries.get(service);
        if (plugin == null && entry != null) {
            try {
                plugin = (CordovaPlugin) Class.forName(entry.pluginClass).newInstance();
                // Only cordova is set; Cordova's plugin setup also hands over the web view and
                // preferences, then calls pluginInitialize.
                plugin.cordova = cordova;
                plugins.put(service, plugin);
            } catch (Exception e) {
                Log.e(TAG, "Plugin class of " + service + " could not be created: " + entry.pluginClass, e);
            }
        }
        return plugin;
    }

    void sendPluginResult(PluginResult result, String callbackId) {
        engine.evaluateJavascript("cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
                + (result.getStatus() == PluginResult.Status.OK) + "," + JSONObject.quote(result.getMessage()) + ","
                + result.getKeepCallback() + ");");
    }

    /** The object the page sees as SystemWebViewEngine.BRIDGE_NAME. */
    public class JsBridge {
        @JavascriptInterface
        public void exec(String service, String action, String callbackId, String rawArgs) {
            CordovaWebViewImpl.this.exec(service, action, callbackId, rawArgs);
        }
    }
}
