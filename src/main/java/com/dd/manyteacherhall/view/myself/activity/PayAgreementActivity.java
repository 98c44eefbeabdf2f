/*
 * Shows the pay agreement: initView prepares a WebView, shows the loading dialog and asks
 * MyPreseter for the text, and getPayAgreementSuccess renders the returned string as HTML. onError
 * only hides the dialog and shows a toast.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IPayAgreementViewer;

/**
 * 支付协议（HTML）
 */
public class PayAgreementActivity extends BaseActivity implements IPayAgreementViewer {

    private WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_pay_agreement;
    }

    @Override
    public void initView() {
        initTitle("支付协议");
        webView = findViewById(R.id.web_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        showDialog();
        MyPreseter.getInstance().getPayAgreement(this);
    }

    @Override
    public void getPayAgreementSuccess(String message) {
        hideDialog();
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
    }
}
