package com.dd.manyteacherhall.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "manyteacherhall";
    private static final String TAG_YX = "yx";
    public static boolean isDebug = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void iYx(String msg) {
        if (isDebug) {
            Log.i(TAG_YX, msg);
        }
    }
}
