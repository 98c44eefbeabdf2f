/*
 * Wraps android.util.Log at debug level with one app-wide default tag, plus an info-level call
 * under the tag "yx".
 */
package com.dd.manyteacherhall.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "manyteacherhall";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void iYx(String msg) {
        Log.i("yx", msg);
    }
}
