/*
 * Stand-in for Apache Cordova's org.apache.cordova.PluginResult (Cordova before 10 is not
 * served). Part of a small WebView bridge: a result sent back to the page's cordova.exec
 * callbacks; keepCallback leaves the page's callback registered for later results.
 */
package org.apache.cordova;

public class PluginResult {

    /**
     * Only two statuses exist; Cordova's enum also has NO_RESULT, INVALID_ACTION, JSON_EXCEPTION
     * and other error kinds.
     */
    public enum Status {
        OK,
        ERROR
    }

    private final Status status;
    private final String message;
    private boolean keepCallback;

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    Status getStatus() {
        return status;
    }

    String getMessage() {
        return message;
    }

    boolean getKeepCallback() {
        return keepCallback;
    }
}
