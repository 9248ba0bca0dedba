/*
 * Validates account input; isValidMobile delegates to the mobile pattern check in PriceFormatter.
 */
package com.ixtero.res.util;

/**
 * 账号输入校验
 */
public class EmailUtils {

    /** 是否为大陆手机号，规则同 PriceFormatter.isValidMobile */
    public static boolean isValidMobile(String phone) {
        return PriceFormatter.isValidMobile(phone);
    }
}
