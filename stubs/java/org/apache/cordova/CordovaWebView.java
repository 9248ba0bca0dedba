/*
 * Stand-in for Apache Cordova's org.apache.cordova.CordovaWebView (Cordova before 10 is not
 * served). Part of a small WebView bridge; CordovaWebViewImpl is the implementation.
 */
package org.apache.cordova;

import java.util.List;

public interface CordovaWebView {

    void init(CordovaInterfaceImpl cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    void loadUrl(String url);

    void clearCache();

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);
}
