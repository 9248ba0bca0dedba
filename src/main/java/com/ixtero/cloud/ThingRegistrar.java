/*
 * Registers a device with the cloud host in one signed POST and reports the certificate ARN to the
 * caller's Observer. register builds the request fields and signs them with sign. It relays the
 * reply through an inner Observer that turns a refused or malformed reply into onError, and a
 * failed flag keeps onComplete from following that error. IotClient uses sign for every shadow
 * read, so both requests share one signing scheme.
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
import com.ixtero.util.CodecUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * 设备在物联网云平台上的注册：用设备的一机一密（access key / secret key）签名，
 * 请求物联网主机（ApiConfig.iotUrl）为该设备（thing）签发证书并附加策略，得到证书的 ARN。
 * <p>
 * 签名：signature = HMAC-SHA256(secretKey, accessKey + "\n" + thingName + "\n" + timestamp) 的十六进制小写，
 * timestamp 为毫秒数；secret key 本身不发送。
 */
public class ThingRegistrar {

    private final WeakReference<Context> context;
    private final String userId;
    private final String deviceId;
    private final String thingName;
    private final String policyName;
    private final String region;
    private final String accessKey;
    private final String secretKey;

    public ThingRegistrar(WeakReference<Context> context, String userId, String deviceId, String thingName,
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
     * 注册设备。成功时 observer 收到证书 ARN 后结束；没有网络、请求失败或服务器拒绝（code 不是 200）时收到 onError。
     * 回调在主线程。
     */
    public void register(final Observer<String> observer) {
        // When the weakly held Context is gone, the connectivity check is skipped and the request
        // is still sent.
        Context ctx = context.get();
        if (ctx != null && !NetworkUtil.isConnected(ctx)) {
            // The Observer contract needs onSubscribe before any other event, so an empty
            // Disposable is handed over before the error.
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IOException("network disconnected"));
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("thingName", thingName);
        params.put("policyName", policyName);
        params.put("region", region);
        params.put("accessKey", accessKey);
        params.put("timestamp", timestamp);
        // The signature covers only accessKey, thingName and timestamp; the other fields are sent
        // unsigned.
        params.put("signature", sign(secretKey, accessKey, thingName, timestamp));
        HashMap<String, String> common = new HashMap<>();
        // The session token travels apart from the joined body fields and is not part of the
        // signature.
        common.put("token", UserSession.getSessionToken());

        RequestHelper.postAsync(ApiConfig.iotUrl + "/thing/register", common, CodecUtils.joinParams(params), new Observer<String>() {
            // Set when onNext reports an error, so any onComplete that follows is not passed on
            // after a terminal event.
            private boolean failed = false;

            @Override
            public void onSubscribe(Disposable d) {
                // Passing the request's own Disposable lets the caller cancel the registration.
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(String json) {
                // 应答：{"code":200,"data":{"arn":"..."}}
                JsonObject result = JsonUtil.fromJson(json, JsonObject.class);
                String arn = null;
                // Only code 200 with a data object holding arn counts as success; e.g.
                // {"code":200,"data":{}} ends in onError "register failed".
                if (result != null && result.get("code") != null && result.get("code").getAsInt() == 200) {
                    JsonElement data = result.get("data");
                    if (data != null && data.isJsonObject() && data.getAsJsonObject().get("arn") != null) {
                        arn = data.getAsJsonObject().get("arn").getAsString();
                    }
                }
                if (arn != null) {
                    observer.onNext(arn);
                } else {
                    failed = true;
                    JsonElement message = result == null ? null : result.get("message");
                    observer.onError(new IOException(message == null || message.isJsonNull()
                            ? "register failed" : message.getAsString()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are passed on unchanged and leave failed unset.
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                if (!failed) {
                    observer.onComplete();
                }
            }
        });
    }

    /**
     * 设备请求的签名，见类注释
     */
    static String sign(String secretKey, String accessKey, String thingName, String timestamp) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // Keyed with the UTF-8 bytes of the secret key; the message is the three values joined
            // by newlines.
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal((accessKey + "\n" + thingName + "\n" + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff widens the signed byte to 0..255, so each byte gives exactly two hex
                // digits, e.g. byte -1 gives "ff", and the 32-byte digest becomes 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a null secretKey, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
