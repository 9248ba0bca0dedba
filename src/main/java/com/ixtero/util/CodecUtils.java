/*
 * Obscures a string by mixing it into a fixed template and applying Base64 twice, and also
 * provides Base64 helpers and query-string joining.
 */
package com.ixtero.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Random;

public class CodecUtils {
    /**
     * 使用base64加密本地参数
     *
     * @param orgText 待加密的字符串
     */
    public static String encryptText(String orgText) {
        if (TextUtils.isEmpty(orgText))
            return "";

        String keyText = "IVZfUKUcqNRqkbICfmGeHfMAPFxt3V";
        char[] resultTexts = keyText.toCharArray();
        int resultLen = resultTexts.length, resultIndex = 1;
        // Input chars overwrite the 30-char template at indices 1,3,…,29, then wrap to 0,2,…,28;
        // since 30 also exceeds 29 the next wrap is 0 again, so chars after the 30th overwrite
        // even slots. Example: "ab" puts a at 1 and b at 3.
        for (int i = 0; i < orgText.length(); i++) {
            if (resultIndex > resultLen - 1)
                resultIndex = 0;
            resultTexts[resultIndex] = orgText.charAt(i);
            resultIndex += 2;
        }

        String resultText = encodeBase64(String.valueOf(resultTexts));

        //在字符串的起始插入随机字符
        resultText = keyText.charAt(new Random().nextInt(29)) + resultText;
        //在字符串的末尾追加原文长度（加64）
        resultText += (char) (orgText.length() + 64);

        //再次base64加密
        return encodeBase64(resultText);
    }

    /**
     * 将哈希表转化成查询参数的格式
     *
     * @param params 映射表
     */
    public static String joinParams(HashMap<String, Object> params) {
        // Order follows HashMap iteration, which is unspecified; keys are trimmed, a null value
        // appears as "null", and an empty map gives "". Example: {a=1} gives "a=1".
        Object kvs[] = params.keySet().toArray();
        StringBuilder ss = new StringBuilder();
        for (int i = 0; i < kvs.length; i++) {
            ss.append(kvs[i].toString().trim());
            ss.append("=");
            ss.append(params.get(kvs[i]));
            if (i != kvs.length - 1)
                ss.append("&");
        }
        return ss.toString();
    }


    public static String decodeBase64(String data) {
        String result = "";
        try {
            result = new String(Base64.decode(data, Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * NO_WRAP keeps the output on one line; like decodeBase64, a failed encoding returns "".
     */
    public static String encodeBase64(String data) {
        String result = "";
        try {
            result = Base64.encodeToString(data.getBytes("utf-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
