/*
 * Turns a server response code and an optional server message into display text. The fallback is
 * the server message when it is non-empty, otherwise the DEFAULT_ERROR string. Any code listed in
 * the switch replaces that fallback with its own string resource, even when the server sent text.
 */
package com.ixtero.gplus.util;

import android.text.TextUtils;

import com.ixtero.gplus.R;

public class ResponseMessages {
    public static String getErrorMessage(int code, String message){
        String messag =  ResourceUtil.getString(R.string.DEFAULT_ERROR);
        // Example: code 12345 with message "Out of stock" returns that text, while the same code
        // with null or "" returns DEFAULT_ERROR.
        messag = TextUtils.isEmpty(message) ? messag : message;
        // Listed codes win over the server text, so 404 with any message returns
        // RESPONSE_RETURN_SYSTEM_FEIGN_ERROR. Code 200 maps to a success string, so the method
        // also yields text for a successful call.
        switch (code){
            case 200:
                messag = ResourceUtil.getString(R.string.RESPONSE_RETURN_CODE_SUCCESS);
                break;
            case 404:
                messag = ResourceUtil.getString(R.string.RESPONSE_RETURN_SYSTEM_FEIGN_ERROR);
                break;
            case 500:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_SYSTEM_ERROR);
                break;
            case 10000:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_FAILURE);
                break;
            case 10001:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_API_NOT_FOUND);
                break;
            case 10002:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_UPDATE_FALSE);
                break;
            case 10003:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_INSERT_FALSE);
                break;
            case 10004:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_DEL_FALSE);
                break;
            case 10005:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_TIME_OUT);
                break;
            case 10006:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_VERICODE_FALSE);
                break;
            case 10007:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_VERICODE_NOT_EMPTY);
                break;
            case 10008:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_OUT_SUCCESS);
                break;
            case 10009:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_VERICODE_INVALID);
                break;
            case 10010:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_VERICODE_ERROR);
                break;
            case 10011:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_SMS_SEND_ERROR);
                break;
            case 10012:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_INPUT_ERROR);
                break;
            // 10013 is not listed, so it falls back to the server message or DEFAULT_ERROR.
            case 10014:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_TOKEN_INVALID);
                break;
            case 10015:
                messag = ResourceUtil.getString(R.string.phone_has_register);
                break;
            case 20001:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_PASSWORD_FORMAT_ERROR);
                break;

            case 20002:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_NAME_REPEATED);
                break;
            case 20003:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_MOBILE_REPEATED);
                break;
            case 20004:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_PWD_ERROR);
                break;
            case 20005:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_NAME_NOT_NULL);
                break;
            case 20006:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_NOT_EXITS);
                break;
            case 20007:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_USER_PWD_NOT_NULL);
                break;
            // 20008 and 20009 are absent and use the fallback; 20010, like 10015, uses a
            // lower-case resource name unlike its neighbours.
            case 20010:
                messag = ResourceUtil.getString(R.string.coupon_cant_receiage_repeat);
                break;
            // Codes 60000 to 60007 map one-to-one to resources named RESPONSE_CODE_ followed by
            // the same number.
            case 60000:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_60000);
                break;
            case 60001:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_60001);
                break;
            case 60002:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_60002);
                break;
            case 60003:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_60003);
                break;
            case 60004:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_60004);
                break;
            case 60005:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_60005);
                break;
            case 60006:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_60006);
                break;
            case 60007:
                messag = ResourceUtil.getString(R.string.RESPONSE_CODE_60007);
                break;




        }
        // Every string comes from ResourceUtil.getString, including the default read at the start
        // even when the server message then replaces it.
        return messag;
    }
}
