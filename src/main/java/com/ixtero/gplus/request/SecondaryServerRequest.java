/*
 * Sends requests to ApiConfig.baseUrl through one lazily created BaseRequest instance. post and
 * get forward to request with isPost true or false, and the overloads without an Activity pass
 * null so no dialog is shown. getWithParams instead goes through requestWithParams to send a
 * string array along with the params.
 */
package com.ixtero.gplus.request;

import android.app.Activity;

import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.net.request.ApiConfig;

public class SecondaryServerRequest extends BaseRequest {

    private static SecondaryServerRequest instance;

    public static SecondaryServerRequest getInstance() {
        // Built on first use; later calls return the same instance.
        if (instance == null) {
            instance = new SecondaryServerRequest();
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        return ApiConfig.baseUrl;
    }

    public static <T> void getWithParams(String url, String params,String[] meidaPath, final Class<T> cls, final HttpCallback<T> callback) {
        // Routed through requestWithParams, which sends via RequestParams.postWithArray without a
        // loading dialog or a query string on the URL.
        getInstance().requestWithParams(url, params, meidaPath, cls, callback);
    }

    public static <T> void post(String url, String params, final Class<T> cls, final HttpCallback<T> callback) {
        // Passing a null activity skips the loading dialog and the offline toast.
        post(null, url, params, cls, callback);
    }

    public static <T> void post(Activity activity, String url, String params, final Class<T> cls, final HttpCallback<T> callback) {
        getInstance().request(activity, url, params, true, cls, callback);
    }


    public static <T> void get(String url, String params, final Class<T> cls, final HttpCallback<T> callback) {
        get(null, url, params, cls, callback);
    }

    public static <T> void get(Activity activity, String url, String params, final Class<T> cls, final HttpCallback<T> callback) {
        // isPost false makes buildUrl append params as a query string.
        getInstance().request(activity, url, params, false, cls, callback);
    }
}
