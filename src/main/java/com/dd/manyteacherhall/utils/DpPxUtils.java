/*
 * Converts a dp length to whole pixels using the display density of the given Context.
 */
package com.dd.manyteacherhall.utils;

import android.content.Context;

/**
 * dp与px转换
 */
public class DpPxUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 1.75 gives 17.5
        // + 0.5, which casts to 18.
        return (int) (dpValue * scale + 0.5f);
    }
}
