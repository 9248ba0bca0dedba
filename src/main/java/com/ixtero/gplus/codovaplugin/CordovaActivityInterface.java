/*
 * Wraps Cordova's default interface around a given Activity and keeps its own reference to it,
 * which getActivity returns instead of the base implementation's.
 */
package com.ixtero.gplus.codovaplugin;

import android.app.Activity;

import org.apache.cordova.CordovaInterfaceImpl;

public class CordovaActivityInterface extends CordovaInterfaceImpl {

    private Activity activity;

    public CordovaActivityInterface(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }
}
