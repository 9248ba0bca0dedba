/*
 * Chooses the server root per call from an integer type: 1 selects ApiConfig.iotUrl and any other
 * value selects ApiConfig.baseUrl. A single shared instance serves requests and is replaced
 * whenever a different type is asked for. The static post and get methods pass isPost true or
 * false to request, with null-activity overloads that show no loading dialog.
 */
package com.ixtero.gplus.request;

import android.app.Activity;

import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.net.request.ApiConfig;

/**
 * 实例化时传入一个type，传1请求物联网接口，其他值请求非物联网接口
 */

public class ServerRequest extends BaseRequest {

    private static ServerRequest instance;
    //请求url类型，1 物联网接口，其他 非物联网接口
    private int urlType;

    private ServerRequest() {
    }

    public ServerRequest(int type) {
        urlType = type;
    }

    public static ServerRequest getInstance(int type) {
        // Example: get(1, ...) followed by post(2, ...) builds a new instance for type 2, while
        // repeated calls with the same type reuse the existing one.
        if (instance == null || instance.urlType != type) {
            instance = new ServerRequest(type);
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        // Read on each request, so the root follows the type of the instance that getInstance
        // returned.
        if (urlType == 1) {
            return ApiConfig.iotUrl;
        } else {
            return ApiConfig.baseUrl;
        }
    }

    public static <T> void post(int type, String url, String params, final Class<T> cls, final HttpCallback<T> callback){
        // A null activity means no loading dialog and no offline toast.
        post(null, type, url, params, cls, callback);
    }

    public static <T> void post(Activity activity, int type, String url, String params,
                                final Class<T> cls, final HttpCallback<T> callback) {
        getInstance(type).request(activity, url, params, true, cls, callback);
    }


    public static <T> void get(int type, String url, String params, final Class<T> cls, final HttpCallback<T> callback) {
        get(null, type, url, params, cls, callback);
    }

    public static <T> void get(Activity activity, int type, String url, String params,
                               final Class<T> cls, final HttpCallback<T> callback) {
        // isPost false, so params are appended to the URL after a "?" when non-empty.
        getInstance(type).request(activity, url, params, false, cls, callback);
    }
}
