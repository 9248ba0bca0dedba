/*
 * Decodes the aksk string in two steps: the Base64 bytes are read as UTF-8 text, then JsonUtil
 * maps that text into this class.
 */
package com.ixtero.iot.bean;

import android.util.Base64;

import com.ixtero.gplus.util.JsonUtil;

import java.nio.charset.StandardCharsets;

/**
 * 设备密钥对：接口返回的 aksk 字段是 Base64 编码的 JSON（access_key、secret_key），decoData 解码后得到本对象
 */
public class IotAksKDecoBean {
    /**
     * The field names match the JSON keys, so renaming them breaks the mapping.
     */
    private String access_key;
    private String secret_key;

    public static IotAksKDecoBean decoData(String aksk) {
        // Base64.DEFAULT tolerates line breaks in the input, and malformed Base64 throws
        // IllegalArgumentException.
        String json = new String(Base64.decode(aksk, Base64.DEFAULT), StandardCharsets.UTF_8);
        return JsonUtil.fromJson(json, IotAksKDecoBean.class);
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }
}
