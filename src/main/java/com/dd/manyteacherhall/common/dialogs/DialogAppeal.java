/*
 * Builds the appeal popup. A Builder collects optional confirm and cancel labels with their
 * listeners, and create() inflates dialog_appeal into a DialogAppeal themed with
 * dialog_hint_style. A button whose label was never set is hidden. A button with a label but no
 * listener is shown, and this code gives it no click action. Listeners receive the created dialog
 * plus BUTTON_POSITIVE or BUTTON_NEGATIVE. Nothing in create() dismisses the popup, and it is made
 * non-cancelable, so a listener meant to close it must call dismiss on the dialog it receives.
 */
package com.dd.manyteacherhall.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dd.manyteacherhall.R;

/**
 * 点击申诉 弹窗
 */
public class DialogAppeal extends Dialog {

    public DialogAppeal(Context context) {
        super(context);
    }

    public DialogAppeal(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String confirm_btnText;
        private String cancel_btnText;

        private DialogInterface.OnClickListener confirm_btnClickListener;
        private DialogInterface.OnClickListener cancel_btnClickListener;

        /**
         * The layout inflated by the latest create(). It stays null until create() runs, and each
         * later create() replaces it.
         */
        View layout;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The cast requires the resource to be plain text. getText returns a CharSequence, and
            // that is a String only for unstyled strings.
            this.confirm_btnText = (String) context
                    .getText(positiveButtonText);
            this.confirm_btnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // A null label here hides the confirm button when create() runs, even if a listener is
            // given.
            this.confirm_btnText = positiveButtonText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Same plain-text requirement as the positive overload, because of the String cast on
            // getText.
            this.cancel_btnText = (String) context
                    .getText(negativeButtonText);
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // A null label hides the cancel button at create().
            this.cancel_btnText = negativeButtonText;
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * Returns null before create() and afterwards the layout of the most recently created
         * dialog, so callers can look up extra views in it.
         */
        public View getContentView() {
            return layout;
        }

        @SuppressWarnings("deprecation")
        public DialogAppeal create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DialogAppeal dialog = new DialogAppeal(context,
                    R.style.dialog_hint_style);
            // The layout is inflated without a parent, so its root layout params are not applied;
            // the next call supplies MATCH_PARENT width and WRAP_CONTENT height explicitly.
            layout = inflater.inflate(R.layout.dialog_appeal, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (confirm_btnText != null) {
                // set the confirm button text
                ((Button) layout.findViewById(R.id.confirm_btn))
                        .setText(confirm_btnText);
                // The click listener is attached only when one was supplied; otherwise the button
                // keeps the label with no action.
                if (confirm_btnClickListener != null) {
                    ((Button) layout.findViewById(R.id.confirm_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // dialog is the final local captured by this anonymous class,
                                    // so the callback gets exactly the instance this create()
                                    // returns.
                                    confirm_btnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.confirm_btn)
                        .setVisibility(View.GONE);
            }
            // set the cancel button
            if (cancel_btnText != null) {
                // set the cancel button text

                ((Button) layout.findViewById(R.id.cancel_btn))
                        .setText(cancel_btnText);
                if (cancel_btnClickListener != null) {
                    ((Button) layout.findViewById(R.id.cancel_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The cancel callback also receives the created dialog, tagged
                                    // with BUTTON_NEGATIVE.
                                    cancel_btnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.cancel_btn)
                        .setVisibility(View.GONE);
            }
            // With cancelable false, neither Back nor a touch outside closes the popup; only code
            // calling dismiss does.
            dialog.setCancelable(false);
            // The same layout is set again as the whole content; the window clears its content
            // parent before adding, so the view ends up attached once.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
