/*
 * Throttles clicks through one static timestamp shared by every caller, so a fast click anywhere
 * in the app blocks the next click everywhere.
 */
package com.dd.manyteacherhall.utils;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次有效点击不到1秒时返回true（忽略这次点击）
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the timestamp: taps at 0, 600 and 1200 ms give accepted,
        // rejected, accepted.
        lastClickTime = time;
        return false;
    }
}
