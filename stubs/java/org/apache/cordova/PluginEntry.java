/*
 * Stand-in for Apache Cordova's org.apache.cordova.PluginEntry (Cordova before 10 is not served).
 * Part of a small WebView bridge: one plugin registered in res/xml/config.xml, the service name
 * the page passes to cordova.exec and the class that handles it.
 */
package org.apache.cordova;

public class PluginEntry {
    public final String service;
    public final String pluginClass;

    public PluginEntry(String service, String pluginClass) {
        this.service = service;
        this.pluginClass = pluginClass;
    }
}
