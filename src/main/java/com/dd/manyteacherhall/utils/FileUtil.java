/*
 * Picks a folder for downloads and hands an APK file to the system installer. getDownloadDir
 * prefers the app's external downloads folder, falls back to internal storage, and creates the
 * folder if needed. installApk builds a VIEW intent whose URI form depends on the Android version,
 * so a path built from getDownloadDir can be installed directly.
 */
package com.dd.manyteacherhall.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.dd.manyteacherhall.ProxyApplication;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 下载目录，以分隔符结尾
     */
    public static String getDownloadDir() {
        File dir = ProxyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so a "download"
        // folder under internal files is used instead.
        if (dir == null) {
            dir = new File(ProxyApplication.getInstance().getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 安装apk，7.0以上通过FileProvider
     */
    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the passed Context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Lets the installer read the content URI without storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
