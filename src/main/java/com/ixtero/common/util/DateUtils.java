/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone. Every method
 * builds its own formatter, either through format or inline. getCurrentTime, formatSeconds and
 * formatRemainingTime are plain aliases of other methods.
 */
package com.ixtero.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化与解析
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * A new formatter per call, because SimpleDateFormat keeps mutable state and is not
     * thread-safe when shared.
     */
    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** 当前时间，毫秒 */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return now();
    }

    /**
     * 毫秒时间戳转为 "yyyy-MM-dd"
     */
    public static String formatDate(long millis) {
        return format(millis, DATE);
    }

    /**
     * 按 pattern 解析日期文字，返回其毫秒时间戳的文字，如 "2019-01-01 08:00:00" 为 "1546300800000"（东八区）
     */
    public static String formatDate(String date, String pattern) throws ParseException {
        // Returns the millisecond value as decimal text.
        return String.valueOf(parseDate(date, pattern));
    }

    /**
     * 按 pattern 解析日期文字，返回毫秒时间戳
     */
    public static long parseDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }

    /**
     * 毫秒时间戳转为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDateTime(long millis) {
        return format(millis, DATE_TIME);
    }

    /**
     * 毫秒时间戳转为 "yyyy-MM-dd HH:mm"
     */
    public static String formatTime(long millis) {
        return format(millis, DATE_MINUTE);
    }

    /**
     * 时间文字（毫秒时间戳，或以 pattern 开头的日期文字）按 pattern 输出；无法识别时原样返回
     */
    public static String formatTime(String time, String pattern) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            // All-digit input is taken as a millisecond timestamp, e.g. "0" is the epoch shown in
            // local time.
            if (time.matches("\\d+")) {
                return format(Long.parseLong(time), pattern);
            }
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // parse reads only the leading part that fits the pattern and ignores the rest, so
            // "2019-01-01 08:00:00" with "yyyy-MM-dd" gives "2019-01-01".
            return sdf.format(sdf.parse(time));
        } catch (ParseException | NumberFormatException e) {
            // Unparsable text, or digits too long for a long, come back unchanged.
            return time;
        }
    }

    /**
     * "yyyy-MM-dd" 改为显示用的 "yyyy.MM.dd"
     */
    public static String toDisplayDate(String date) {
        return date == null ? "" : date.replace('-', '.');
    }

    /**
     * 剩余秒数转为 "HH:mm:ss"，满一天时前面加 "N天"，如 90061 为 "1天01:01:01"
     */
    public static String formatCountdown(long seconds) {
        // For 3661: day 0, hour 3661/3600 % 24 = 1, minute 3661/60 % 60 = 1, second 1, giving
        // "01:01:01" with no day prefix.
        long day = seconds / (24 * 60 * 60);
        long hour = seconds / (60 * 60) % 24;
        long minute = seconds / 60 % 60;
        long second = seconds % 60;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        return day > 0 ? day + "天" + time : time;
    }

    public static String formatSeconds(long seconds) {
        return formatCountdown(seconds);
    }

    public static String formatRemainingTime(long seconds) {
        return formatCountdown(seconds);
    }

    /**
     * 解析日期选择框给出的 "yyyy-M-d" 文字；无法解析时为 null
     */
    public static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            // Numeric fields accept a single digit when parsing, so "2019-1-5" is read as 5
            // January 2019.
            return new SimpleDateFormat(DATE, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当天开始时刻 "yyyy-MM-dd 00:00:00"；date 为 null 时为空串
     */
    public static String getStartDate(Date date) {
        // The day is taken in the default time zone, so the same Date can fall on another day
        // elsewhere.
        return date == null ? "" : format(date.getTime(), DATE) + " 00:00:00";
    }

    /**
     * 当天结束时刻 "yyyy-MM-dd 23:59:59"；date 为 null 时为空串
     */
    public static String getStopDate(Date date) {
        return date == null ? "" : format(date.getTime(), DATE) + " 23:59:59";
    }
}
