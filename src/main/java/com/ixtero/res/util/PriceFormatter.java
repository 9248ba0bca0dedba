/*
 * Formats money amounts with BigDecimal rounding, and also holds date helpers and the phone and
 * email checks used by forms. BigDecimal.valueOf starts from the double's shortest decimal text.
 * So 2.675 rounds up to "2.68", not the "2.67" that the exact binary value would give.
 */
package com.ixtero.res.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 金额格式化，以及表单用的日期和输入校验
 */
public class PriceFormatter {

    /** 大陆手机号：1 开头共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 保留两位小数（四舍五入），如 12.5 为 "12.50"
     */
    public static String format(double price) {
        // toPlainString avoids exponent notation. For example, 1e7 gives "10000000.00".
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 退款金额等输入框里的金额，两位小数
     */
    public static String formatPrice(double price) {
        return format(price);
    }

    /**
     * 相除并保留 scale 位小数（四舍五入），如 100 / 3 为 33.33
     */
    public static double divide(double dividend, double divisor, int scale) {
        // A zero divisor makes BigDecimal throw ArithmeticException. For example, 1 / 8 at scale 2
        // is 0.125, which HALF_UP rounds to 0.13.
        return BigDecimal.valueOf(dividend)
                .divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * 毫秒时间戳转为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDate(long millis) {
        // A new SimpleDateFormat is built on each call, so no instance is shared across threads.
        // The device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** 当前月份，0 起（一月为 0） */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isPhoneNumber(String phone) {
        // Surrounding spaces are trimmed before matching. For example, " 13812345678 " passes,
        // while 12812345678 fails on its second digit.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * isValidMobile and isValidPhone are the same check as isPhoneNumber.
     */
    public static boolean isValidMobile(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
