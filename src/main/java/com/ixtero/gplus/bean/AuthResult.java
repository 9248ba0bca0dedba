/*
 * Turns an authorization result map into three strings. The constructor reads resultStatus and
 * result from the map, splits result on "&" and takes result_code and auth_code out through
 * getValue; any part that is not found stays null, and a null map leaves all three null.
 */
package com.ixtero.gplus.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：由 AuthTask.authV2 返回的 Map 取出 resultStatus，
 * 再从 result（形如 success=true&amp;result_code=200&amp;auth_code=xxx）中取出 result_code 和 auth_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 为 true 时去掉取值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        String result = null;
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (result == null) {
            return;
        }
        // For "success=true&result_code=200&auth_code=abc", success=true matches neither prefix
        // and is skipped, resultCode becomes "200" and authCode becomes "abc". A repeated segment
        // overwrites the earlier one.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            } else if (value.startsWith("auth_code=")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // The length check keeps a lone quote from being stripped: for "\"" both startsWith and
        // endsWith hold, and substring(1, 0) would throw. With the flag set, "\"200\"" becomes
        // "200".
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
