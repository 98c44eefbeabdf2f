/*
 * Downloads a URL to a file with one shared OkHttpClient and reports through OnDownloadListener.
 * The request runs on an OkHttp worker thread, which writes the body to saveDir/fileName in 2 KB
 * reads. Every report is posted to the main looper through the shared handler, so listener methods
 * run on the UI thread. A call gives zero or more onDownloading reports and then ends with
 * onDownloadSuccess or onDownloadFailed; on success the last report carries finish set to true.
 */
package com.dd.manyteacherhall.common.download;

import android.os.Handler;
import android.os.Looper;

import com.dd.manyteacherhall.common.download.progress.body.ProgressInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载，回调都在主线程
 */
public class DownloadUtils {

    private static DownloadUtils downloadUtils;
    private OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, so posts from the network thread reach the listener on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadUtils getInstance() {
        if (downloadUtils == null) {
            downloadUtils = new DownloadUtils();
        }
        return downloadUtils;
    }

    private DownloadUtils() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url      下载地址
     * @param saveDir  保存目录
     * @param fileName 文件名
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            // Builder.url throws IllegalArgumentException for a malformed URL. The failure is
            // posted through the handler, so the listener runs later on the main thread and never
            // inside download itself.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {//地址不对
            failed(listener);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // Closing the unread response releases its connection before the failure is
                    // reported.
                    response.close();
                    failed(listener);
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    // If the directory still does not exist after this, FileOutputStream throws
                    // and the catch below reports failure.
                    dir.mkdirs();
                }
                // contentLength is -1 when the server gives no length; ProgressInfo then reports
                // 0% until the finishing report.
                long total = response.body().contentLength();
                long sum = 0;
                long eachBytes = 0;
                long lastTime = System.currentTimeMillis();
                byte[] buf = new byte[2048];
                int len;
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(new File(dir, fileName))) {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        eachBytes += len;
                        long now = System.currentTimeMillis();
                        // Progress is throttled. For example, reads from 0 to 299 ms only add up
                        // bytes; the first read at or after 300 ms posts one report with those
                        // bytes and the elapsed time, then starts a new window.
                        if (now - lastTime >= 300) {//每300ms通知一次进度
                            progress(listener, new ProgressInfo(sum, total, eachBytes, now - lastTime, false));
                            eachBytes = 0;
                            lastTime = now;
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    // Any read or write error ends the download with a failure report and no
                    // success.
                    failed(listener);
                    return;
                }
                // The final report carries the bytes read since the last report and finish set to
                // true, so getPercent gives 100 even when the length is unknown.
                progress(listener, new ProgressInfo(sum, total, eachBytes, System.currentTimeMillis() - lastTime, true));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess();
                    }
                });
            }
        });
    }

    private void progress(final OnDownloadListener listener, final ProgressInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloading(info);
            }
        });
    }

    private void failed(final OnDownloadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * 下载进度
         */
        void onDownloading(ProgressInfo progressInfo);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
