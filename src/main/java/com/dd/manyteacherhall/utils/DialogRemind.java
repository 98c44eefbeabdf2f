/*
 * A one-button reminder dialog built through Builder: create inflates the message and confirm
 * button into a dialog with the hint style. The static dialog field tracks the most recently shown
 * instance, so other code can tell whether a reminder is on screen or close it. show sets the
 * field, and dismiss clears it only if it still points to this instance.
 */
package com.dd.manyteacherhall.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dd.manyteacherhall.R;

/**
 * 提示弹窗：一行提示和一个确定按钮
 */
public class DialogRemind extends Dialog {

    /**
     * 正在显示的提示框，关闭后为null
     */
    public static Dialog dialog;

    public DialogRemind(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show, so a newer dialog replaces the reference to an older one that is
        // still showing.
        dialog = this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The identity check stops dismissing an older dialog from clearing the reference to a
        // newer one.
        if (dialog == this) {
            dialog = null;
        }
    }

    public static class Builder {

        private Context context;
        private String message;
        private String confirm_btnText;
        private DialogInterface.OnClickListener confirm_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.confirm_btnText = positiveButtonText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        public DialogRemind create() {
            final DialogRemind dialog = new DialogRemind(context, R.style.dialog_hint_style);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_remind, null);
            ((TextView) layout.findViewById(R.id.remind_msg_tv)).setText(message);
            Button confirmBtn = layout.findViewById(R.id.remind_confirm_btn);
            // Without text set, the button keeps the text from the layout.
            if (confirm_btnText != null) {
                confirmBtn.setText(confirm_btnText);
            }
            // 没有设置监听时点击只关闭弹窗
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (confirm_btnClickListener != null) {
                        // A given listener must dismiss the dialog itself; only the case with no
                        // listener closes it here.
                        confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
