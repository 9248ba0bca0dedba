/*
 * Exposes native app features to Cordova web pages through a single plugin whose execute method
 * dispatches on the action name. Arguments arrive as a JSON array string, parsed with Gson, and
 * each action reads its values by position before calling a private helper. Helpers that touch
 * views or start screens post their work to the activity's UI thread. Network helpers hand the
 * Cordova callback to HTTP callbacks that always report through success, using an empty string for
 * any failure. Most helpers depend on the hosting activity's type, such as CordovaWebActivity for
 * the device id or MvpBaseActivity for the loading indicator.
 */
package com.ixtero.gplus.codovaplugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.ixtero.net.http.HttpUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.mvp.CordovaHandler;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.request.ServerRequest;
import com.ixtero.gplus.rx.permissions.RxPermissions;
import com.ixtero.gplus.ui.cordova.CordovaIndexActivity;
import com.ixtero.gplus.ui.cordova.CordovaWebActivity;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.res.util.StatusBarUtil;
import com.ixtero.res.util.StorageUtil;
import com.ixtero.common.util.ToastUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginInterface extends CordovaPlugin {

    private static String TAG = "PluginInterface";

    /**
     * Returns true for every action listed here so Cordova treats it as handled; unknown actions
     * go to the base implementation, whose result is returned instead. Arguments are read by
     * position, so a page must send them in the order each branch expects, e.g. doGetRequest with
     * [url, paramsJson, serverType].
     */
    @Override
    public boolean execute(String action, String msg, CallbackContext callbackContext) throws JSONException {
        JsonArray args = JsonUtil.fromJson(msg, JsonArray.class);

        if ("onCallBack".equals(action)) {//H5 页面相关的配置项，都在OnCallBack事件内做操作
            sendOnInit(callbackContext);
        } else if ("showToast".equals(action)) {
            showToast(args.get(0).getAsString());
        } else if ("showLoading".equals(action)) {
            showLoading();
        } else if ("hideLoading".equals(action)) {
            hideLoading();
        } else if ("getStatusBarHeight".equals(action)) {
            getStatusBarHeight(callbackContext);
        } else if ("toGoodsDetail".equals(action)) {//跳转到商品详情
            openGoodsDetail(args.get(0).getAsString());
        } else if ("closePage".equals(action)) {
            // Finishes the hosting activity directly, without posting to the UI thread as the
            // navigation helpers do.
            cordova.getActivity().finish();
        } else if ("newPage".equals(action)) {
            openCordovaPage(args.get(0).getAsString());
        } else if ("setPageTitle".equals(action)) {
            setPageTitle(args.get(0).getAsString());
        } else if ("doGetRequest".equals(action)) {
            // The third argument is optional: with ["/list", "{\"page\":1}"] env is null and
            // serverType falls back to 0, while a third value of 1 selects server type 1.
            JsonElement env = args.size() > 2 ? args.get(2) : null;
            int serverType = env != null ? env.getAsInt() : 0;

            getRequest(args.get(0).getAsString(), args.get(1).getAsString(), serverType, callbackContext);
        } else if ("doPostRequest".equals(action)) {
            JsonElement env = args.size() > 2 ? args.get(2) : null;
            int serverType = env != null ? env.getAsInt() : 0;

            postRequest(args.get(0).getAsString(), args.get(1).getAsString(), serverType, callbackContext);
        } else if ("toPage".equals(action)) {
            // The second argument is optional and defaults to an empty string, so toPage with [4]
            // opens the menu detail screen with an empty key_menu_id.
            JsonElement json = args.size() > 1 ? args.get(1) : null;
            String param = json != null ? json.getAsString() : "";

            navigateTo(args.get(0).getAsInt(), param);
        } else if ("getDeviceInfo".equals(action)) {
            getDeviceInfo(callbackContext);
        } else if ("queryDeviceStatus".equals(action)) {
            queryShadow(callbackContext);
        } else if ("updateDeviceStatus".equals(action)) {
            updateShadow(args.get(0).getAsString(), callbackContext);
        } else if ("saveImage".equals(action)) {
            saveImage(args.get(0).getAsString());
        } else {
            return super.execute(action, msg, callbackContext);
        }
        return true;
    }

    /**
     * Posts the new hws value for the current page's device as a form-style string; when the
     * activity is not a CordovaWebActivity the deviceId part is empty. The callback gets the JSON
     * text of data.hws only when code is 200 and both data and hws are non-null. Every other
     * outcome, including HTTP failure, is reported as a successful empty string, so the page must
     * treat an empty result as failure.
     */
    private void updateShadow(final String hws, final CallbackContext callbackContext) {
        Activity activity = cordova.getActivity();
        String param = "deviceId=" + (activity instanceof CordovaWebActivity ? ((CordovaWebActivity) activity).getPageDeviceId() : "") + "&hws=" + hws;
        PrimaryServerRequest.post("/shadow/updshadow", param, String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                JsonObject result = JsonUtil.fromJson(json, JsonObject.class);

                if (result != null && result.get("code").getAsInt() == 200) {
                    JsonElement element = result.get("data");
                    if (!element.isJsonNull()) {
                        JsonElement data = element.getAsJsonObject().get("hws");
                        if (!data.isJsonNull()) {
                            callbackContext.success(data.toString());
                        } else {
                            callbackContext.success("");
                        }
                    } else {
                        callbackContext.success("");
                    }
                } else {
                    callbackContext.success("");
                }
            }

            @Override
            public void onFailure() {
                callbackContext.success("");
            }
        });
    }

    /**
     * Reads the device shadow with the device id in the query string. The hws check only decides
     * whether to reply with data: the page then receives the whole data object wrapped, e.g. data
     * {"hws":{...}} becomes {"data":{"hws":{...}}}. Other outcomes send an empty string.
     */
    private void queryShadow(final CallbackContext callbackContext) {
        Activity activity = cordova.getActivity();
        String param = "?deviceId=" + (activity instanceof CordovaWebActivity ? ((CordovaWebActivity) activity).getPageDeviceId() : "");
        PrimaryServerRequest.get("/shadow/getshadow" + param, "", String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                JsonObject result = JsonUtil.fromJson(json, JsonObject.class);
                if (result != null && result.get("code").getAsInt() == 200) {
                    JsonElement element = result.get("data");
                    if (!element.isJsonNull()) {
                        JsonElement data = element.getAsJsonObject().get("hws");
                        if (!data.isJsonNull()) {
                            callbackContext.success(String.format("{\"data\":%s}", element.toString()));
                        } else {
                            callbackContext.success("");
                        }
                    } else {
                        callbackContext.success("");
                    }
                } else {
                    callbackContext.success("");
                }
            }

            @Override
            public void onFailure() {
                callbackContext.success("");
            }
        });
    }

    /**
     * Replies only when the activity is a CordovaWebActivity; otherwise no result is sent and the
     * JS callback is never invoked.
     */
    private void getDeviceInfo(final CallbackContext callbackContext) {
        Activity activity = cordova.getActivity();
        if (activity instanceof CordovaWebActivity) {
            callbackContext.success(((CordovaWebActivity) activity).getDevice());
        }
    }

    /**
     * Reports the height as a string, e.g. "72"; below Android M the lookup is skipped and "0" is
     * sent.
     */
    private void getStatusBarHeight(CallbackContext callbackContext) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = StatusBarUtil.getStatusBarHeight(cordova.getActivity());
        }

        if (callbackContext != null) {
            callbackContext.success(result + "");
        }
    }

    /**
     * JS 的页面加载完成时调用事件
     */
    private void sendOnInit(CallbackContext callbackContext) {
        // The activity must implement CordovaHandler or this cast throws; handing it the callback
        // lets the activity push later events to the page through it.
        CordovaHandler callback = (CordovaHandler) cordova.getActivity();
        callback.handle(callbackContext);

        JSONArray message = new JSONArray();
        message.put("onInit");
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, message.toString());
        // Keeping the callback alive lets the same JS success handler receive further results
        // after the ["onInit"] message; without it Cordova drops the callback after this first
        // result.
        pluginResult.setKeepCallback(true);
        callbackContext.sendPluginResult(pluginResult);
    }

    /**
     * Shows the indicator on the UI thread; activities that are not MvpBaseActivity are left
     * unchanged, and any exception from the indicator is ignored. downloadAndSaveImage pairs this
     * with hideLoading.
     */
    private void showLoading() {
        final Activity activity = cordova.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity instanceof MvpBaseActivity) ((MvpBaseActivity) activity).showLoading();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Mirrors showLoading with the same type check and ignored exceptions.
     */
    private void hideLoading() {
        final Activity activity = cordova.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity instanceof MvpBaseActivity) ((MvpBaseActivity) activity).hideLoading();
                } catch (Exception e) {

                }
            }
        });
    }

    private void showToast(String msg) {
        ToastUtil.show(cordova.getActivity(), msg);
    }

    /**
     * 打开app内的商品详情页
     */
    private void openGoodsDetail(final String productId) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The details screen is resolved by name at runtime; if the class is not in
                    // the app, the stack trace is printed and nothing opens.
                    Intent intent = new Intent(cordova.getActivity(), Class.forName("com.ixtero.gplus.ui.mall.details.DetailsActivity"));
                    intent.putExtra("productId", productId);
                    cordova.getActivity().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打开Cordova 页面
     */
    private void openCordovaPage(final String url) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call starts a new CordovaIndexActivity, passing the page address under the
                // "url" extra.
                Intent intent = new Intent(cordova.getActivity(), CordovaIndexActivity.class);
                intent.putExtra("url", url);
                cordova.getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 设置Cordova 页面标题
     */
    private void setPageTitle(final String title) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = cordova.getActivity();
                // Other activity types ignore the title.
                if (activity instanceof CordovaWebActivity) {
                    ((CordovaWebActivity) activity).showTitle(title);
                }
            }
        });
    }

    /**
     * 获取线上服务器数据
     */
    private void getRequest(String url, String params, int serverType, final CallbackContext callbackContext) {
        // Converts the JSON params to a query string and returns the raw response text; failures
        // reach the page as an empty string through success, never through error.
        ServerRequest.get(serverType, url, toQueryString(params), String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                callbackContext.success(json);
            }

            @Override
            public void onFailure() {
                callbackContext.success("");
            }
        });
    }

    /**
     * 获取线上服务器数据
     */
    private void postRequest(String url, String params, int serverType, final CallbackContext callbackContext) {
        // Same flow as getRequest, passing the same query string to ServerRequest.post.
        ServerRequest.post(serverType, url, toQueryString(params), String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                callbackContext.success(json);
            }

            @Override
            public void onFailure() {
                callbackContext.success("");
            }
        });
    }

    /**
     * Flattens a JSON object's top-level pairs into key=value joined by &, e.g.
     * {"page":1,"size":20} gives page=1&size=20 in the object's key iteration order. Values are
     * written in their string form, so nested objects or arrays appear as JSON text. Invalid JSON
     * throws in the constructor before any pair is added and yields an empty string.
     */
    private String toQueryString(String params) {
        String result = "";

        try {
            JSONObject obj = new JSONObject(params);
            Iterator it = obj.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = obj.get(key);

                // The separator is added only once a pair exists, so the result never starts with
                // &.
                if (!"".equals(result)) {
                    result += "&";
                }
                result += key + "=" + value;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 跳转到到APP内的指定页面
     */
    private void navigateTo(int type, String param) {
        // Types 0 to 4 pass the current page's device id under key_device_id when the activity is
        // a CordovaWebActivity; type 4 also passes param as key_menu_id, and type 5 passes param
        // alone as "bean". Screens are looked up by class name, so a missing class is caught and
        // only its stack trace is printed.
        Activity activity = cordova.getActivity();
        Intent intent = new Intent();

        try {
            if (type == 0) { //热门推荐
                intent.setClass(activity, Class.forName("com.ixtero.iot.ui.menuManage.MenuHotRecommendActivity"));
                if (activity instanceof CordovaWebActivity) {
                    intent.putExtra("key_device_id", ((CordovaWebActivity) activity).getPageDeviceId());
                }
            } else if (type == 1) { //智能推荐
                intent.setClass(activity, Class.forName("com.ixtero.iot.ui.menuManage.IntelligenceMenuActivity"));
                if (activity instanceof CordovaWebActivity) {
                    intent.putExtra("key_device_id", ((CordovaWebActivity) activity).getPageDeviceId());
                }
            } else if (type == 2) { //我的收藏
                intent.setClass(activity, Class.forName("com.ixtero.iot.ui.menuManage.MenuMyStoreActivity"));
                if (activity instanceof CordovaWebActivity) {
                    intent.putExtra("key_device_id", ((CordovaWebActivity) activity).getPageDeviceId());
                }
            } else if (type == 3) { //食材清单
                intent.setClass(activity, Class.forName("com.ixtero.iot.ui.ingredientList.IngredientListActivity"));
                if (activity instanceof CordovaWebActivity) {
                    intent.putExtra("key_device_id", ((CordovaWebActivity) activity).getPageDeviceId());
                }
            } else if (type == 4) { //菜谱详情
                intent.setClass(activity, Class.forName("com.ixtero.iot.ui.menuManage.MenuDetailActivity"));
                if (activity instanceof CordovaWebActivity) {
                    intent.putExtra("key_device_id", ((CordovaWebActivity) activity).getPageDeviceId());
                }
                intent.putExtra("key_menu_id", param);
            } else if (type == 5) { //消息详情
                intent.setClass(activity, Class.forName("com.ixtero.iot.ui.message.MessageDetailActivity"));
                intent.putExtra("bean", param);
            }

            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片
     */
    private void saveImage(final String path) {
        // The permission request runs on the UI thread, and RxPermissions is built from a
        // FragmentActivity, so the cast throws for other activity types.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions((FragmentActivity) cordova.getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean ok) {
                        // A denied permission ends the flow with no message; only a grant starts
                        // the download.
                        if (ok) {
                            downloadAndSaveImage(path);
                        }
                    }
                });
            }
        });
    }

    private void downloadAndSaveImage(final String path) {
        // The download runs on an io scheduler and emits the save directory on success or an empty
        // string on failure, which showSaveResult turns into the matching toast.
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> _e) {
                // The emitted value is this directory, not a file path, and it is what the success
                // message shows.
                String savePath = StorageUtil.getRootPath() + AppConstants.shareDir;
                _e.onNext(HttpUtil.downloadImage(path, savePath) ? savePath : "");
                _e.onComplete();
            }
        });

        // Called before subscribing so the indicator is up while the io work runs; showSaveResult
        // hides it on the main thread.
        showLoading();

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                showSaveResult(s);
            }

            public void showSaveResult(String path) {
                hideLoading();
                // An empty path selects the failure text; otherwise the directory is formatted
                // into the success string.
                String tips = "".equals(path) ? ResourceUtil.getString(R.string.iot_image_save_fail) : ResourceUtil.getFormattedString(R.string.iot_image_save_ok, new Object[]{path});
                ToastUtil.show(cordova.getContext(), tips);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
