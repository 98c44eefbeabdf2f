/*
 * Shows the payment-success page with a title and a button that closes it; it reads no intent
 * extras.
 */
package com.dd.manyteacherhall.view.home.activity;


import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;

/**
 * 支付成功页（无参数）
 */
public class PaySuccessfulActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_pay_successful;
    }

    @Override
    public void initView() {
        initTitle("支付成功");
        // Closing only finishes this screen; no result is set for the caller.
        findViewById(R.id.pay_finish_tv).setOnClickListener(v -> finish());
    }
}
