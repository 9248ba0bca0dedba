/*
 * Request entry point whose methods all forward unchanged to SecondaryServerRequest: request, post
 * and postForm make the identical post call, postFormForActivity adds the activity argument, and
 * postFormWithFiles calls getWithParams with the file paths. Nothing is added or checked here, so
 * headers, parsing and callback behaviour come entirely from SecondaryServerRequest.
 */
package com.ixtero.gplus.http;

import android.app.Activity;

import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;

/**
 * 售后、优惠券页面使用的请求入口（首次提交中缺失，按调用方补写）。
 * 全部走商城主机（ApiConfig.baseUrl）上的同一请求层 SecondaryServerRequest：
 * 参数串作为请求体 POST，token 由请求层附带，应答按 cls 解析后回调。
 */
public class HttpClient {

    /** POST 请求 */
    public static <T> void request(String url, String params, Class<T> cls, HttpCallback<T> callback) {
        SecondaryServerRequest.post(url, params, cls, callback);
    }

    /** POST 请求，请求体可以是参数串或 JSON 串 */
    public static <T> void post(String url, String params, Class<T> cls, HttpCallback<T> callback) {
        SecondaryServerRequest.post(url, params, cls, callback);
    }

    /** 表单 POST 请求 */
    public static <T> void postForm(String url, String params, Class<T> cls, HttpCallback<T> callback) {
        SecondaryServerRequest.post(url, params, cls, callback);
    }

    /** 表单 POST 请求，请求期间在 activity 上显示加载框 */
    public static <T> void postFormForActivity(Activity activity, String url, String params, Class<T> cls,
                                               HttpCallback<T> callback) {
        SecondaryServerRequest.post(activity, url, params, cls, callback);
    }

    /** multipart 表单请求，files 为要上传的文件路径 */
    public static <T> void postFormWithFiles(String url, String params, String[] files, Class<T> cls,
                                             HttpCallback<T> callback) {
        // This is the only method that calls getWithParams; files is passed through as given.
        SecondaryServerRequest.getWithParams(url, params, files, cls, callback);
    }
}
