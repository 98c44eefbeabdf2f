/*
 * Shows a short toast from any thread, using the application Context so no Activity is needed.
 */
package com.dd.manyteacherhall.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dd.manyteacherhall.ProxyApplication;

/**
 * 吐司，用Application的Context，任意线程可调
 */
public class ToastUtils {

    /**
     * Bound to the main looper so posted toasts always run on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showToastApplication(final String msg) {
        // A background thread without a Looper gets null here and also takes the posting path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ProxyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Posting defers the toast to the main thread, since a toast made on a thread without
            // a Looper fails.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ProxyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
