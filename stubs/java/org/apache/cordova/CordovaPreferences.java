/*
 * Stand-in for Apache Cordova's org.apache.cordova.CordovaPreferences (Cordova before 10 is not
 * served). Part of a small WebView bridge: the <preference> values read from res/xml/config.xml.
 */
package org.apache.cordova;

import java.util.HashMap;
import java.util.Map;

public class CordovaPreferences {
    private final Map<String, String> prefs = new HashMap<>();

    /**
     * Values are only stored here; Cordova's class also reads them back through getters such as
     * getBoolean and getString.
     */
    void set(String name, String value) {
        prefs.put(name.toLowerCase(), value);
    }
}
