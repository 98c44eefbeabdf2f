/*
 * Groups small UI helpers: a mobile number check, a confirm-then-dial flow, reading the app's own
 * version, opening the image picker and hiding the soft keyboard.
 */
package com.dd.manyteacherhall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dd.manyteacherhall.common.dialogs.DialogConfirmUtil;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 是否为11位手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // matches() needs the whole string to fit: a 1, a digit from 3 to 9, then nine more
        // digits, so "13812345678" passes while "12812345678" or a number with spaces fails.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 确认后打开拨号界面
     */
    public static void callPhoneDialog(final Context context, final String phone) {
        // The dialer opens only from the confirm callback; choosing cancel does nothing.
        DialogConfirmUtil.showConfirm(context, "拨打电话", phone, new DialogConfirmUtil.OnConfirmCallback() {
            @Override
            public void onSuccess(String result) {
                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }

            @Override
            public void onFail(String result) {
            }
        });
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty name when the package lookup fails.
            return "";
        }
    }

    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to code 0 when the package lookup fails.
            return 0;
        }
    }

    /**
     * 打开相册选图片，结果在onActivityResult的requestCode 100；系统相册一次选一张
     */
    public static void openAlbum(Activity activity, int count) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Callers must check request code 100 in onActivityResult; the chosen image comes back as
        // the result Intent's data URI.
        activity.startActivityForResult(intent, 100);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token still targets this window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the call is guarded.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
