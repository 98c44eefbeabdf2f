/*
 * Shows a yes/no confirmation popup through static methods. The current dialog, the context and
 * the back-finish flag live in static fields shared by every caller. showConfirm inflates
 * dialog_confirm_yes_no and wires confirm to onSuccess("确定") and cancel to onFail("取消"); each
 * button reports to the callback before calling hidn(). Back presses go to one shared key
 * listener, which hides the dialog and, when the flag is set, finishes the activity. Every
 * showConfirm overwrites the static fields, so hidn() and the Back listener act only on the most
 * recent call.
 */
package com.dd.manyteacherhall.common.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.ToastUtils;

public class DialogConfirmUtil {

    /**
     * The dialog from the latest showConfirm. hidn() clears it to null.
     */
    private static Dialog dialog;
    /**
     * Read by the Back listener to decide whether to finish mContext as well.
     */
    private static boolean isFinish;
    private static Context mContext;

    public interface OnConfirmCallback {

        void onSuccess(String result);

        void onFail(String result);
    }

    /**
     * Title only: the message is empty, the layout keeps its own button labels, and Back does not
     * finish the activity.
     */
    public static void showConfirm(Context context, String title, OnConfirmCallback onConfirmCallback) {
        showConfirm(context, title, "", "", "", false, onConfirmCallback);
    }

    /**
     * Title and message; the buttons and Back behave as in the title-only overload.
     */
    public static void showConfirm(Context context, String title, String message, OnConfirmCallback onConfirmCallback) {
        showConfirm(context, title, message, "", "", false, onConfirmCallback);
    }


    /**
     * Null or empty confirmText/cancelText keep the layout's own labels; a null title or message
     * shows as empty. finishOnBack decides whether Back also finishes the activity.
     */
    public static void showConfirm(Context context, String title, String message, String confirmText, String cancelText, boolean finishOnBack, OnConfirmCallback onConfirmCallback) {
        // Stored statically so the Back listener, which has no other access to the caller, can
        // finish this activity.
        mContext = context;
        isFinish = finishOnBack;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_yes_no, null);
        ((TextView) contentView.findViewById(R.id.dialog_yes_no_title)).setText(title == null ? "" : title);
        ((TextView) contentView.findViewById(R.id.dialog_yes_no_message)).setText(message == null ? "" : message);
        TextView confirmBtn = contentView.findViewById(R.id.dialog_confirm_btn);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
        }
        TextView cancelBtn = contentView.findViewById(R.id.dialog_cancel_btn);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
        }

        // The callback may be null; the dialog still closes.
        confirmBtn.setOnClickListener(v -> {
            if (onConfirmCallback != null) {
                onConfirmCallback.onSuccess("确定");
            }
            hidn();
        });
        cancelBtn.setOnClickListener(v -> {
            if (onConfirmCallback != null) {
                onConfirmCallback.onFail("取消");
            }
            hidn();
        });


        // show() runs before the custom content is set, so the dialog is displayed first and its
        // content is then replaced with contentView.
        dialog = new AlertDialog.Builder(context, R.style.TranslucentNoBar).show();
        // A single shared listener instance; it reads the static fields rather than capturing this
        // call's arguments.
        dialog.setOnKeyListener(backKeyListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);

    }

    private static DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            // Only the key-down of Back acts, so one press runs this once rather than again on
            // key-up.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

                try {
                    hidn();
                    if (isFinish) {
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();

                        } else {
                            // A finish was requested, but the context cannot be finished, so only
                            // a toast is shown.
                            ToastUtils.showToastApplication("isFinish 为true,则 context必须为Activity");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Returning false leaves the event unconsumed, so the dialog's default Back handling
            // still runs after hidn().
            return false;
        }
    };


    public static void hidn() {

        // Acts only while the dialog is showing, and the null reset makes a second call do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }


}
