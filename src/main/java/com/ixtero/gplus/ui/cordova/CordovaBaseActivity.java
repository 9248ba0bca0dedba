/*
 * Stores the `CallbackContext` passed to `handle` and reuses it for every `pushToWeb` message, so
 * one Cordova callback carries a stream of events to the page until a new callback replaces it.
 */
package com.ixtero.gplus.ui.cordova;

import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.mvp.CordovaHandler;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;

/**
 * Cordova页面基类
 * 页面加载完成时(PluginInterface 的 onCallBack)把回调交给 handle 保存,
 * 之后 pushToWeb 通过这个回调向H5推送事件。
 * 子类自行创建 SystemWebView / CordovaWebViewImpl 并加载页面。
 */
public abstract class CordovaBaseActivity extends MvpBaseActivity implements CordovaHandler {

    /**
     * H5的事件回调, 页面初始化前为null
     */
    private CallbackContext webCallback;

    @Override
    public void handle(CallbackContext callback) {
        this.webCallback = callback;
    }

    /**
     * 向H5推送事件, 消息为 [事件名, 数据]; H5未初始化时不推送
     */
    public void pushToWeb(String event, String data) {
        if (webCallback == null) {
            return;
        }
        // The payload is a JSON array string; for example, event "refresh" with data "1" is sent
        // as ["refresh","1"].
        JSONArray message = new JSONArray();
        message.put(event);
        message.put(data);
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, message.toString());
        // Keeping the callback tells Cordova not to release it after this result, so later pushes
        // can reuse the same channel.
        pluginResult.setKeepCallback(true);
        webCallback.sendPluginResult(pluginResult);
    }

    /**
     * 设置状态栏背景色
     */
    protected void setStatusBarBackground(int color) {
        setStatusBarColor(color);
    }
}
