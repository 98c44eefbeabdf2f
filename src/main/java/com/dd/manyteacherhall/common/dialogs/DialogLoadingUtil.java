/*
 * Two independent loading indicators, each driven by static methods and static state. showLoading
 * and hidn manage an AlertDialog built from dialog_waiting_loading. It is sized to a square 0.28
 * of the screen width, can show a message line, and has a Back handler that may finish the
 * activity. showDialog and dismissDialog manage a separate Dialog from loading_dialog with an
 * animated image. Each pair reaches only its own dialog, so a loader must be closed with the pair
 * that opened it.
 */
package com.dd.manyteacherhall.common.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.ToastUtils;

public class DialogLoadingUtil {

    private static Dialog dialog;
    /**
     * Message line of the current showLoading dialog; only the message overload makes it visible.
     */
    private static TextView dialog_tv;
    /**
     * Written only by the overloads that take finishOnBack. hidn() leaves it unchanged, so
     * showLoading(context) alone reuses the value from the last call that set it.
     */
    private static boolean isFinish;
    /**
     * Kept so the Back listener can finish the activity that opened the loader.
     */
    private static Context mContext;

    public static void showLoading(Context context) {
        // A loader still showing is closed first, so hidn() always reaches the one on screen.
        hidn();
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_waiting_loading, null);
        ProgressBar progressBar;
        // On API 23 (M) and above, the loading_60 bar is made visible, and below that the loading
        // bar. The other bar keeps whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            progressBar = contentView.findViewById(R.id.loading_60);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar = contentView.findViewById(R.id.loading);
            progressBar.setVisibility(View.VISIBLE);
        }
        dialog_tv = contentView.findViewById(R.id.loading_text);

        // The dialog is shown before its content and size are set; the window attributes below
        // resize the already visible window.
        dialog = new AlertDialog.Builder(context, R.style.TranslucentNoBar).show();
        dialog.setOnKeyListener(backKeyListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Both sides come from the width, so on a 1080-pixel-wide screen the window is (int)(1080
        // * 0.28) = 302 pixels square.
        params.width = (int) (d.widthPixels * 0.28); // 宽度设置为屏幕宽度的0.28
        params.height = (int) (d.widthPixels * 0.28); // 高度与宽度相同
        window.setAttributes(params);
    }

    public static void showLoading(Context context, boolean finishOnBack) {
        // The flag is set before showLoading, which reads nothing from it, so the Back listener
        // sees the new value.
        isFinish = finishOnBack;
        showLoading(context);
    }

    public static void showLoading(Context context, boolean finishOnBack, String message) {
        isFinish = finishOnBack;
        showLoading(context);
        // This must come after showLoading: its hidn() nulls dialog_tv, and it then assigns the
        // new dialog's text view.
        dialog_tv.setVisibility(View.VISIBLE);
        dialog_tv.setText(message);
    }


    private static DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

                try {
                    // Back hides the loader. With the finish flag set it also finishes the activity
                    // when the context is one; any other context only gets a toast.
                    hidn();
                    // The same rule as the confirm dialog: with the flag set, finish an activity
                    // context or toast for any other context.
                    if (isFinish && mContext instanceof Activity) {
                        ((Activity) mContext).finish();

                    } else if (isFinish) {
                        ToastUtils.showToastApplication("isFinish 为true,则 context必须为Activity");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Unconsumed, so the dialog's default Back handling still follows.
            return false;
        }
    };


    public static void hidn() {

        // Only a showing dialog is closed. Both references are cleared, so a repeated call does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
            dialog_tv = null;
        }


    }

    /**
     * The dialog used by showDialog and dismissDialog. The local of the same name inside
     * createLoadingDialog shadows it, so creating a dialog alone never changes this field.
     */
    public static Dialog loadingDialog;

    /**
     * 得到自定义的dialog
     */
    public static Dialog createLoadingDialog(Context context, boolean back) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        ImageView loadingImage = v.findViewById(R.id.img);
        // 加载动画
        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.anim);
        // 使用ImageView显示动画
        loadingImage.startAnimation(loadingAnimation);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);

        // Touches outside never close this dialog. Only Back can, and only when back is true.
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setCancelable(back);// 是否可以按“返回键”消失
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        return loadingDialog;

    }

    /**
     * back decides whether Back can close the loader; a touch outside never can.
     */
    public static void showDialog(Context context, boolean back) {
        // A loader still showing is closed before it is replaced, so dismissDialog reaches the
        // one on screen.
        dismissDialog();
        loadingDialog = createLoadingDialog(context, back);// 创建对话框
        loadingDialog.show();// 显示对话框

    }

    public static void dismissDialog() {
        // The reference is kept after dismissal. A repeated call dismisses the same dialog again,
        // and Dialog ignores that when the dialog is not showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();// 关闭对话框
        }
    }
}
