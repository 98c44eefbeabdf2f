/*
 * Shows a payment popup docked at the bottom of the screen at full width. The caller supplies the
 * click listeners for the wxPay and zfbPay rows; the dialog itself handles the agreement checkbox,
 * the agreement page link and cancel. The checkbox state lives in the static isAgreed, loaded from
 * SPUtils on each onCreate and written back on every toggle. onCreate also asks HomePresenter for
 * the course validity period. The period arrives through the ICourseIndateViewer callback
 * getIndateSuccess and is shown in indateTv.
 */
package com.dd.manyteacherhall.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ICourseIndateViewer;
import com.dd.manyteacherhall.view.myself.activity.PayAgreementActivity;

public class DialogPayWay extends Dialog implements ICourseIndateViewer {
    @BindView(R.id.wx_pay)
    TextView wxPay;
    @BindView(R.id.zfb_pay)
    TextView zfbPay;
    @BindView(R.id.agreed_tv)
    TextView agreedTv;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.indate_tv)
    TextView indateTv;

    private Context context;
    private View.OnClickListener onWxClickListener;
    private View.OnClickListener onZfbClickListener;
    /**
     * Static, so every instance and any other class reading it see the last loaded or toggled
     * value.
     */
    public static boolean isAgreed;

    public DialogPayWay(Context context, int theme, View.OnClickListener onWxClickListener, View.OnClickListener onZfbClickListener) {
        super(context, theme);
        this.context = context;
        this.onWxClickListener = onWxClickListener;
        this.onZfbClickListener = onZfbClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // Binding must follow setContentView, because the views are looked up in the window that
        // the content was just put into.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 0;
        window.setAttributes(params);
        // These are set after ButterKnife.bind, so they replace the listeners the binding
        // attached. Clicks on the two pay rows reach the caller, and the switch in onClick has no
        // case for them.
        wxPay.setOnClickListener(onWxClickListener);
        zfbPay.setOnClickListener(onZfbClickListener);

        // A missing preference counts as not agreed.
        isAgreed = (boolean) SPUtils.get("isAgreed", false);
        if (isAgreed) {
            agreedTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_s, 0, 0, 0);
        } else {
            agreedTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_n, 0, 0, 0);
        }

        HomePresenter.getInstance().getCourseIndate(this);
    }

    @OnClick({R.id.cancel_tv, R.id.wx_pay, R.id.zfb_pay, R.id.agreed_tv, R.id.agreement_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreed_tv:
                // The drawable is flipped to the opposite of the current state before isAgreed is
                // inverted. kuang_s marks agreed and kuang_n not agreed, matching onCreate.
                if (isAgreed) {
                    agreedTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_n, 0, 0, 0);
                } else {
                    agreedTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_s, 0, 0, 0);
                }
                isAgreed = !isAgreed;
                SPUtils.put("isAgreed", isAgreed);
                break;
            case R.id.agreement_tv:
                // Opened from the dialog's own context, which is the one passed to the
                // constructor.
                context.startActivity(new Intent(context, PayAgreementActivity.class));
                break;
            case R.id.cancel_tv:
                this.dismiss();
                break;
        }
    }

    @Override
    public void getIndateSuccess(String data) {
        // The received text is placed between the fixed words as is; for example, "365" shows as
        // 该课程有效期：365天.
        indateTv.setText("该课程有效期：" + data + "天");
    }

    @Override
    public void onError(int what, String errMsg) {

    }
}
