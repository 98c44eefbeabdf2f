/*
 * Fetches an image over HttpURLConnection on the calling thread and decodes it into a Bitmap,
 * returning null on any error.
 */
package com.dd.manyteacherhall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片转Bitmap
 */
public class BitMapUtil {

    private static BitMapUtil instance;

    public static BitMapUtil getInstance() {
        if (instance == null) {
            instance = new BitMapUtil();
        }
        return instance;
    }

    /**
     * 在调用线程下载图片（不可在主线程调用），失败返回null
     */
    public Bitmap returnBitMap(Context context, String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The 10-second connect and read limits bound how long the calling thread can block.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, so null also means the response
            // was not an image.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            LogUtil.d("returnBitMap: " + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                // Disconnecting in finally releases the connection on both success and failure.
                conn.disconnect();
            }
        }
    }
}
