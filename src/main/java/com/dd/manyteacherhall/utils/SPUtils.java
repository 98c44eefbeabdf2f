/*
 * Stores and reads typed values in one private SharedPreferences file reached through the
 * application instance. put picks the editor method from the value's runtime type, and get picks
 * the reader from the default's type, so a key must be read with a default of the type it was
 * written with. Writes use apply(), which updates the in-memory copy at once and saves to disk in
 * the background.
 */
package com.dd.manyteacherhall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dd.manyteacherhall.ProxyApplication;

/**
 * SharedPreferences存取，所有数据存在同一个文件
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp() {
        return ProxyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存，null和其他类型按字符串保存
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Strings, Doubles and any other object are stored through toString(); a null value
            // stores a null string, which SharedPreferences treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(String key, Object defaultObject) {
        // A mismatched type throws ClassCastException: after put("n", 3), get("n", 3L) fails
        // because an int was stored.
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null or non-primitive default falls through to getString, so the result is then a
        // String or null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
