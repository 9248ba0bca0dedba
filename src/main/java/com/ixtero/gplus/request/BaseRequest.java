/*
 * Sends HTTP requests to a server root that each subclass supplies through baseUrl(). request and
 * requestWithParams build the full URL, put the session token into a common parameter map, and
 * hand an RxJava Observer to the RequestParams helpers. The observer parses the response string
 * with JsonUtil into the caller's class, reports through HttpCallback, and disposes its
 * subscription once a response or error is handled. request can also show a LoadingDialog for an
 * activity, and on a 10005 code while logged in it clears the session and opens the mall and login
 * screens. Both methods return without sending when the network is down or the callback is null.
 */
package com.ixtero.gplus.request;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtero.gplus.app.AppManager;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.LoadingDialog;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.NetworkUtil;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseRequest {

    /**
     * Server root; buildUrl prefixes every path with it.
     */
    protected abstract String baseUrl();

    private void addToken(HashMap<String, String> hashMap) {
        // The token is read at call time, so each request carries the session current when it is
        // sent.
        hashMap.put("token", UserSession.getSessionToken());
    }

    /**
     * 附带字符串数组参数的请求
     * @param baseUrl 路径
     * @param params 参数
     * @param mediaPath 数组参数
     * @param cls 返回类型
     * @param callback 请求回调
     */
    protected <T> void requestWithParams(String baseUrl, String params, String[] mediaPath, final Class<T> cls,
                                         final HttpCallback<T> callback) {
        //没有网络直接回调失败
        if (!NetworkUtil.isConnected(GPlusApp.getContext())) {
            // The offline check runs before the null-callback check, so a caller that gave a
            // callback is still told of the failure.
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        //没有回调则不去请求
        if (callback == null) {
            return;
        }
        //添加公共参数
        HashMap<String, String> para = new HashMap<>();
        addToken(para);
        //创建观察者
        Observer observer = new Observer() {
            // Kept so the handlers can end the subscription after the first response or error.
            Disposable d;
            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onNext(Object objResult) {
                // The response arrives as a String; handleResponse casts it and parses it.
                handleResponse((String)objResult);
            }


            @Override
            public void onError(Throwable e) {
                try {
                    // Wrapped so that an exception thrown by the callback still reaches the
                    // finally that disposes the subscription.
                    callback.onFailure();
                } catch (Exception err) {
                    err.printStackTrace();
                } finally {
                    if (d != null) {
                        d.dispose();
                        d = null;
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(String result) {
                Logger.e("url", baseUrl);
                Logger.e("result", result);
                try {
                    // A null parse result is reported through onFailure instead of onSuccess.
                    T bean = JsonUtil.fromJson(result, cls);
                    if (bean != null) {
                        callback.onSuccess(bean);
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (d != null) {
                        d.dispose();
                        d = null;
                    }
                }
            }
        };
        // buildUrl is called with isPost true, so no query string is appended; params travel in
        // the request together with the token map and the array.
        RequestParams.postWithArray(buildUrl(baseUrl, params, true), params, para, mediaPath, observer);
    }

    /**
     * 带有加载框的请求
     *
     * @param url 路径
     * @param params 参数
     * @param cls 返回类型
     * @param callback 请求回调
     */
    protected <T> void request(final Activity activity, String url, String params, final boolean isPost, final Class<T> cls,
                               final HttpCallback<T> callback) {
        //没有网络直接回调失败
        if (!NetworkUtil.isConnected(GPlusApp.getContext())) {
            // Without an activity there is nothing to show a toast on, so only the callback hears
            // of the offline state.
            if(activity != null)
            {
                ToastUtil.show(activity, R.string.network_disconnected);
            }
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        //没有回调则不去请求
        if (callback == null) {
            return;
        }
        // Final so the anonymous observer can dismiss it from any of its handlers.
        final LoadingDialog loadingDialog;
        //activity 不为null 则去展示加载框
        if (activity == null) {
            loadingDialog = null;
        } else {
            loadingDialog = new LoadingDialog(activity);
            // Touches outside do not close the dialog, so it stays until a response or error
            // dismisses it.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        //添加公共参数
        HashMap<String, String> para = new HashMap<>();
        addToken(para);

        //创建观察者
        Observer observer = new Observer(){
            Disposable d;
            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onNext(Object objResult) {
                handleResponse((String)objResult);
            }


            @Override
            public void onError(Throwable e) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        // Uses the dialog's context, the only reference to the activity inside the
                        // observer; the toast appears only for requests that had an activity.
                        ToastUtil.show(loadingDialog.getContext(), R.string.network_anomaly);
                    }
                    callback.onFailure();
                } catch (Exception err) {
                    err.printStackTrace();
                } finally {
                    if (d != null) {
                        d.dispose();
                        d = null;
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(String result) {
                Logger.e(url + "+++++result=", result);
                // Set once the callback is reached, so an exception thrown inside it is not
                // reported a second time as a failure.
                boolean delivered = false;
                try {
                    // First parsed as a generic JsonObject so the code field can be checked
                    // whatever cls is.
                    com.google.gson.JsonObject objectBean = JsonUtil.fromJson(result,com.google.gson.JsonObject.class);
                    // For example {"code":10005,"message":"m"} while logged in clears the session,
                    // shows "m" and opens the two screens; the same response is still parsed and
                    // handed to the callback below.
                    if(objectBean!=null && objectBean.get("code")!=null && objectBean.get("code").getAsInt() == 10005 &&
                            UserSession.isLoggedIn()) {
                        UserSession.clearUser();
                        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                        com.google.gson.JsonElement errorInfo= objectBean.get("message");
                        if(errorInfo!=null){
                            ToastUtil.show(currentActivity, errorInfo.getAsString());
                        }
                        // Classes are looked up by name at runtime, so renaming either activity
                        // raises an exception that the catch below reports to the callback as a
                        // failure.
                        Intent mallIntent=new Intent(currentActivity,Class.forName("com.ixtero.gplus.ui.mall.main.MallActivity"));
                        Intent loginIntent = new Intent(currentActivity,Class.forName("com.ixtero.gplus.ui.account.login.LoginActivity"));
                        // Mall is started first and login on top of it, so leaving the login
                        // screen lands on the mall screen.
                        currentActivity.startActivities(new Intent[]{mallIntent,loginIntent});
                    }
                    //请求完毕，关闭加载框
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    T bean = JsonUtil.fromJson(result, cls);
                    delivered = true;
                    if (bean != null) {
                        callback.onSuccess(bean);
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Also dismissed here because an exception thrown before the normal dismiss
                    // would leave the dialog showing.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (!delivered) {
                        callback.onFailure();
                    }
                } finally {
                    if(d!=null) {
                        d.dispose();
                        d=null;
                    }
                }
            }

        };
        RequestParams.sendRequest(buildUrl(url, params, isPost), params, para, isPost, observer);
    }

    /**
     * Example: with root "R", path "/p" and query "a=1", a GET gives "R/p?a=1", an empty query
     * gives "R/p", and a POST gives "R/p" whatever the query.
     */
    private String buildUrl(String path, String queryString, boolean isPost) {
        if (isPost) {
            return baseUrl() + path;
        } else {
            // A null or empty query adds nothing, so no bare "?" is appended.
            if (TextUtils.isEmpty(queryString)) {
                queryString = "";
            }else {
                queryString = "?" + queryString;
            }
            return baseUrl() + path + queryString;
        }
    }
}
