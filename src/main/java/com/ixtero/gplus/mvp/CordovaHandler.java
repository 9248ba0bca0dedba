/*
 * Single-method handler that is handed a Cordova CallbackContext to reply through.
 */
package com.ixtero.gplus.mvp;

import org.apache.cordova.CallbackContext;

public interface CordovaHandler {
    void handle(CallbackContext callback);
}
