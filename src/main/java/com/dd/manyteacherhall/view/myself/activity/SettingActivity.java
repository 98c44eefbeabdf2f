/*
 * Settings menu whose password entry switches between setting and changing a password, based on
 * the "password" preference. The preference is read again in onResume, so the label updates after
 * returning from SetPswActivity. The phone and about entries only open their screens.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.SPUtils;

/**
 * 设置：修改手机号、设置/修改密码、关于我们
 */
public class SettingActivity extends BaseActivity {

    private TextView pswTv;

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        initTitle("设置");
        findViewById(R.id.setting_phone_tv).setOnClickListener(v -> startActivity(new Intent(this, EditPhoneActivity.class)));
        findViewById(R.id.setting_about_tv).setOnClickListener(v -> startActivity(new Intent(this, AboutWeActivity.class)));
        pswTv = findViewById(R.id.setting_psw_tv);
        // The target screen is chosen at tap time, not at setup, so it follows the current
        // preference.
        pswTv.setOnClickListener(v -> startActivity(new Intent(this, noPassword() ? SetPswActivity.class : EditPswActivity.class)));
    }

    /**
     * SP "password" 为"0"表示第三方登录的账号还没有设置密码
     */
    private boolean noPassword() {
        return "0".equals(SPUtils.getString("password", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        pswTv.setText(noPassword() ? "设置密码" : "修改密码");
    }
}
