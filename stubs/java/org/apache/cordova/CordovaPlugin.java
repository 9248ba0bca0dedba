/*
 * Stand-in for Apache Cordova's org.apache.cordova.CordovaPlugin (Cordova before 10 is not
 * served). Part of a small WebView bridge: a plugin gets the page's cordova.exec calls of its
 * service; cordova is set by the bridge when the plugin is created.
 */
package org.apache.cordova;

import org.json.JSONException;

public class CordovaPlugin {
    public CordovaInterfaceImpl cordova;

    /**
     * Handles one call; rawArgs is the JSON array the page passed. Returning false tells the page
     * the action is unknown.
     */
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        // Returns false outright; Cordova's version parses rawArgs into a JSONArray and hands it
        // to the execute overload plugins usually override, which this stub lacks.
        return false;
    }
}
