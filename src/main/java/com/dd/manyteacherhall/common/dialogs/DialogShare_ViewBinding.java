/*
 * Binds the three share views of a DialogShare. Each view is found in the source view, cast,
 * stored in the target's field, and given a click listener that forwards to target.onClick. The
 * views are also kept here so unbind can clear those listeners and null the target's fields, and
 * unbind may run only once.
 */
package com.dd.manyteacherhall.common.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;

/**
 * Binds DialogShare's views and sends taps on the three share views to its onClick;
 * unbind() undoes each step.
 */
public class DialogShare_ViewBinding implements Unbinder {
    private DialogShare target;
    private View shareWxClick, shareQqClick, shareCancelTvClick;

    @UiThread
    public DialogShare_ViewBinding(DialogShare target) {
        // Searches from the dialog window's decor view, so the views must already be in the
        // dialog's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogShare_ViewBinding(final DialogShare target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, so a layout
        // without this view breaks binding at once rather than later.
        view = Utils.findRequiredView(source, R.id.share_wx, "field 'shareWx' and method 'onClick'");
        target.shareWx = Utils.castView(view, R.id.share_wx, "field 'shareWx'", TextView.class);
        shareWxClick = view;
        // DebouncingOnClickListener ignores further taps until the previous one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onClick'");
        target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", TextView.class);
        shareQqClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_cancel_tv, "field 'shareCancelTv' and method 'onClick'");
        // The cancel view is cast to Button, unlike the two TextViews above, so the layout must
        // use a Button here.
        target.shareCancelTv = Utils.castView(view, R.id.share_cancel_tv, "field 'shareCancelTv'", Button.class);
        shareCancelTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogShare target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareWx = null;
        target.shareQq = null;
        target.shareCancelTv = null;

        // The listeners are removed so these views no longer hold the dialog through the anonymous
        // listeners.
        shareWxClick.setOnClickListener(null);
        shareWxClick = null;
        shareQqClick.setOnClickListener(null);
        shareQqClick = null;
        shareCancelTvClick.setOnClickListener(null);
        shareCancelTvClick = null;
    }
}
