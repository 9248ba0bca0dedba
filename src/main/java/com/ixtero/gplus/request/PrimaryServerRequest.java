/*
 * Sends requests to ApiConfig.iotUrl through one lazily created BaseRequest instance. The static
 * post and get methods pass isPost true or false to request, and the overloads without an Activity
 * pass null, so they show neither a loading dialog nor an offline toast.
 */
package com.ixtero.gplus.request;

import android.app.Activity;

import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.net.request.ApiConfig;

public class PrimaryServerRequest  extends BaseRequest {

    private static PrimaryServerRequest instance;

    public static PrimaryServerRequest getInstance() {
        // Created on the first call and reused by every later one.
        if (instance == null) {
            instance = new PrimaryServerRequest();
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        return ApiConfig.iotUrl;
    }


    public static <T> void post(String url, String params, final Class<T> cls, final HttpCallback<T> callback) {
        // A null activity means no loading dialog and no offline toast.
        post(null, url, params, cls, callback);
    }

    public static <T> void post(Activity activity, String url, String params, final Class<T> cls, final HttpCallback<T> callback) {
        // Posts: the params go in the body and the URL carries no query string.
        getInstance().request(activity, url, params, true, cls, callback);
    }


    public static <T> void get(String url, String params, final Class<T> cls, final HttpCallback<T> callback) {
        get(null, url, params, cls, callback);
    }

    public static <T> void get(Activity activity, String url, String params, final Class<T> cls, final HttpCallback<T> callback) {
        // GET: buildUrl appends params to the URL after a "?".
        getInstance().request(activity, url, params, false, cls, callback);
    }
}
