/*
 * Single request method that forwards url, params, cls and callback unchanged to
 * SecondaryServerRequest.post, the same call HttpClient.request makes.
 */
package com.ixtero.gplus.http;

import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;

/**
 * 秒杀页面使用的请求入口（首次提交中缺失，按调用方补写）：
 * 在商城主机（ApiConfig.baseUrl）上经 SecondaryServerRequest 发 POST 请求。
 */
public class HttpUtil {

    public static <T> void request(String url, String params, Class<T> cls, HttpCallback<T> callback) {
        SecondaryServerRequest.post(url, params, cls, callback);
    }
}
