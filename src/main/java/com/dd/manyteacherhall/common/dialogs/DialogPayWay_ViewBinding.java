/*
 * Binds DialogPayWay's six TextView fields to views in its window and routes clicks on five of
 * them to DialogPayWay.onClick. ButterKnife.bind(this) in DialogPayWay.onCreate finds and runs
 * this class. The one-argument constructor searches the dialog's decor view, so it must run after
 * the content view has been set. Each clickable view is also kept in a field here, so that unbind
 * can remove its listener after the target's fields are cleared.
 */
package com.dd.manyteacherhall.common.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;

public class DialogPayWay_ViewBinding implements Unbinder {
    private DialogPayWay target;
    /**
     * Each of these holds a clickable view so unbind can still reach it after the target's fields
     * are nulled.
     */
    private View wxPayClick, zfbPayClick, agreedTvClick, agreementTvClick, cancelTvClick;

    @UiThread
    public DialogPayWay_ViewBinding(DialogPayWay target) {
        // The search root is the dialog window's decor view, which contains the layout set in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogPayWay_ViewBinding(final DialogPayWay target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent. The description text names the field and
        // method in that error.
        View viewWx = Utils.findRequiredView(source, R.id.wx_pay, "field 'wxPay' and method 'onClick'");
        // castView checks that the found view is a TextView before assigning it to the target's
        // package-visible field.
        target.wxPay = Utils.castView(viewWx, R.id.wx_pay, "field 'wxPay'", TextView.class);
        wxPayClick = viewWx;
        // The debouncing listener drops a click that arrives while the previous one is still
        // pending, then forwards to the dialog's onClick.
        viewWx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View viewZfb = Utils.findRequiredView(source, R.id.zfb_pay, "field 'zfbPay' and method 'onClick'");
        target.zfbPay = Utils.castView(viewZfb, R.id.zfb_pay, "field 'zfbPay'", TextView.class);
        zfbPayClick = viewZfb;
        viewZfb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View agreedTv = Utils.findRequiredView(source, R.id.agreed_tv, "field 'agreedTv' and method 'onClick'");
        target.agreedTv = Utils.castView(agreedTv, R.id.agreed_tv, "field 'agreedTv'", TextView.class);
        agreedTvClick = agreedTv;
        agreedTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View agreementTv = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onClick'");
        target.agreementTv = Utils.castView(agreementTv, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
        agreementTvClick = agreementTv;
        agreementTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View cancelTv = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = Utils.castView(cancelTv, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        cancelTvClick = cancelTv;
        cancelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // indateTv has no click handling, so it is only looked up and cast.
        target.indateTv = Utils.findRequiredViewAsType(source, R.id.indate_tv, "field 'indateTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPayWay target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxPay = null;
        target.zfbPay = null;
        target.agreedTv = null;
        target.agreementTv = null;
        target.cancelTv = null;
        target.indateTv = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // click handlers.
        wxPayClick.setOnClickListener(null);
        wxPayClick = null;
        zfbPayClick.setOnClickListener(null);
        zfbPayClick = null;
        agreedTvClick.setOnClickListener(null);
        agreedTvClick = null;
        agreementTvClick.setOnClickListener(null);
        agreementTvClick = null;
        cancelTvClick.setOnClickListener(null);
        cancelTvClick = null;

    }
}
