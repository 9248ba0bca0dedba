/*
 * Stand-in for Apache Cordova's org.apache.cordova.CordovaInterfaceImpl (Cordova before 10 is not
 * served; 10+ needs AndroidX). Part of a small WebView bridge: gives plugins the hosting plain
 * android.app.Activity.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.Context;

/**
 * Only the activity is offered; Cordova's class also gives plugins a thread pool and
 * activity-result and permission handling.
 */
public class CordovaInterfaceImpl {
    protected Activity activity;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return getActivity();
    }
}
