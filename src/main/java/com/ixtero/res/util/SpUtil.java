/*
 * Stores and reads values in one private SharedPreferences file. put chooses the typed setter from
 * the value's runtime class and saves with apply. get reads the raw stored object from getAll and
 * only changes it when a String is wanted.
 */
package com.ixtero.res.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，按默认值的类型读取
 */
public class SpUtil {

    private static final String FILE_NAME = "gplus_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型选择存储方法；null 存为空串
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Double, String and every other type are stored as their toString text, so a Double
            // comes back as a String.
            editor.putString(key, object == null ? "" : object.toString());
        }
        // apply updates the in-memory copy at once and writes to disk later, so a following get
        // already sees the value.
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    /**
     * 读取数据，返回与默认值同类型的对象；没有该键时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // getAll returns the type that was stored, so an Integer comes back as an Integer even
        // when the default is a Long.
        Object value = getSp(context).getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        // 以其它类型存入的值按字符串读取时转成字符串
        if (defaultObject instanceof String && !(value instanceof String)) {
            // For example, an Integer 5 read with the default "" returns "5".
            return value.toString();
        }
        return value;
    }
}
