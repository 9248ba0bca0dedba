/*
 * Keeps a device's cloud shadow current by polling. connect starts an RxJava interval that calls
 * poll on the main thread. poll sends a freshly signed GET to the shadow endpoint, and onShadow
 * passes the reply's data document to the subscriber only when it differs from the last one.
 * polling, subject, lastDocument and terminated are shared by these steps and by close. terminated
 * lets the subscriber see at most one terminal event, whether from the interval, a refused reply
 * or close.
 */
package com.ixtero.cloud;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.http.RequestHelper;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.res.util.NetworkUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 设备的云端连接：以设备的一机一密签名（见 ThingRegistrar），定时向物联网主机（ApiConfig.iotUrl）
 * 读取该设备的影子（/shadow/getshadow），影子文档（应答的 data，JSON 字符串）有变化时交给订阅者。
 * 单次读取的网络错误忽略，下次再读；服务器拒绝（code 不是 200）时以 onError 结束。close 后以 onComplete 结束。
 * 回调在主线程。
 */
public class IotClient {

    /**
     * 读取影子的间隔，秒
     */
    private static final long POLL_SECONDS = 3;

    /**
     * Held weakly so the client does not keep the Context alive; once it is collected, poll skips
     * the connectivity check and sends anyway.
     */
    private final WeakReference<Context> context;
    private final String userId;
    private final String deviceId;
    private final String thingName;
    private final String policyName;
    private final String region;
    private final String accessKey;
    private final String secretKey;

    /**
     * The interval subscription, which is also the Disposable handed to the subscriber, so
     * disposing it there stops polling without any terminal event.
     */
    private Disposable polling;
    private Observer<String> subject;
    /**
     * Last document forwarded, compared as a string; it is null before the first reply, so the
     * first document always goes through.
     */
    private String lastDocument;
    private boolean terminated = false;

    public IotClient(WeakReference<Context> context, String userId, String deviceId, String thingName,
                     String policyName, String region, String accessKey, String secretKey) {
        this.context = context;
        this.userId = userId;
        this.deviceId = deviceId;
        this.thingName = thingName;
        this.policyName = policyName;
        this.region = region;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    /**
     * 连接：立即读取一次影子，之后每 POLL_SECONDS 秒读取一次
     *
     * @param endPoint 服务器为该设备给出的接入点，随请求发送
     * @param subject  接收影子文档
     */
    public void connect(final String endPoint, Observer<String> subject) {
        this.subject = subject;
        // An initial delay of 0 makes the first read happen at once; later ticks follow every
        // POLL_SECONDS, each moved to the main thread before poll runs.
        polling = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        poll(endPoint);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (!terminated) {
                            terminated = true;
                            IotClient.this.subject.onError(e);
                        }
                    }
                });
        subject.onSubscribe(polling);
    }

    /**
     * 断开：停止读取，订阅者收到 onComplete
     */
    public void close() {
        if (polling != null) {
            polling.dispose();
        }
        // A second close, or a close after a refusal or error, sends no further event.
        if (subject != null && !terminated) {
            terminated = true;
            subject.onComplete();
        }
    }

    private void poll(String endPoint) {
        Context ctx = context.get();
        // Offline ticks are skipped silently and the next tick tries again.
        if (ctx != null && !NetworkUtil.isConnected(ctx)) {
            return;
        }
        // A new millisecond timestamp per request gives each poll its own signature.
        String timestamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getSessionToken());
        params.put("deviceId", deviceId);
        params.put("clientId", userId);
        params.put("thingName", thingName);
        params.put("policyName", policyName);
        params.put("region", region);
        params.put("endPoint", endPoint);
        params.put("accessKey", accessKey);
        params.put("timestamp", timestamp);
        params.put("signature", ThingRegistrar.sign(secretKey, accessKey, thingName, timestamp));
        RequestHelper.getAsync(ApiConfig.iotUrl + "/shadow/getshadow", params, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String json) {
                onShadow(json);
            }

            // A failed request is ignored; the interval keeps running and the next tick reads
            // again.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 应答：{"code":200,"data":{...影子文档...}}
     */
    private void onShadow(String json) {
        // Drops replies that arrive after close or after a refusal, since requests already sent
        // are not cancelled by disposing the interval.
        if (terminated) {
            return;
        }
        JsonObject result = JsonUtil.fromJson(json, JsonObject.class);
        // An unparsable reply, or one without code, also counts as a refusal; for example
        // {"code":401,"message":"x"} ends the stream with IOException "x".
        if (result == null || result.get("code") == null || result.get("code").getAsInt() != 200) {
            terminated = true;
            // Stops the interval before notifying, so no poll starts after onError.
            polling.dispose();
            JsonElement message = result == null ? null : result.get("message");
            subject.onError(new IOException(message == null || message.isJsonNull()
                    ? "connect refused" : message.getAsString()));
            return;
        }
        JsonElement data = result.get("data");
        // A reply without data leaves lastDocument unchanged and polling goes on.
        if (data == null || data.isJsonNull()) {
            return;
        }
        // Gson's compact form, so {"a": 1} and {"a":1} compare equal, but the same members in
        // another order count as a change.
        String document = data.toString();
        if (!document.equals(lastDocument)) {
            lastDocument = document;
            subject.onNext(document);
        }
    }
}
