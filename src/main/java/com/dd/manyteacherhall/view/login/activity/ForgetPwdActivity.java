/*
 * Drives a password reset by phone number: the user asks for a verification code, then submits the
 * code with a new password typed twice. One click listener handles every button. A self-reposting
 * Runnable, sharing the time field with onDestroy, runs a 60-second countdown on the code button.
 * Requests go through LoginPresenter with this activity as the viewer, and the results come back
 * through onError, getCodeSuccess or forgetPswSuccess.
 */
package com.dd.manyteacherhall.view.login.activity;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.utils.Utils;
import com.dd.manyteacherhall.view.login.presenter.LoginPresenter;
import com.dd.manyteacherhall.view.login.viewer.IForgetViewer;
import com.dd.manyteacherhall.view.login.viewer.IGetCodeViewer;

/**
 * 忘记密码界面
 */
public class ForgetPwdActivity extends BaseActivity implements IForgetViewer, IGetCodeViewer {

    private EditText forgetPwdAccount;
    private EditText forgetPwdCode;
    private EditText forgetPwd1;
    private EditText forgetPwd2;
    private TextView tvLeft;
    private TextView forgetPwdTvCode;
    private TextView forgetPwdSubmission;
    private TextView forgetPwdReturn;
    private LoginPresenter presenter;
    /**
     * Seconds left on the code button's countdown: 60 when idle, lowered once per tick, and set to
     * -1 by onDestroy so a pending tick does nothing.
     */
    private int time = 60;

    @Override
    public int initLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        forgetPwdAccount = findViewById(R.id.forget_pwd_account);
        forgetPwdCode = findViewById(R.id.forget_pwd_code);
        forgetPwd1 = findViewById(R.id.forget_pwd1);
        forgetPwd2 = findViewById(R.id.forget_pwd2);
        tvLeft = findViewById(R.id.tv_left);
        forgetPwdTvCode = findViewById(R.id.forget_pwd_tv_code);
        forgetPwdSubmission = findViewById(R.id.forget_pwd_submission);
        forgetPwdReturn = findViewById(R.id.forget_pwd_return);
        tvLeft.setOnClickListener(clicks);
        forgetPwdTvCode.setOnClickListener(clicks);
        forgetPwdSubmission.setOnClickListener(clicks);
        forgetPwdReturn.setOnClickListener(clicks);

        presenter = LoginPresenter.getInstance();
    }

    /**
     * Back and return both close the screen, while the code and submit buttons check their input
     * first and stop at the first failing check with a toast.
     */
    private View.OnClickListener clicks = v -> {
        switch (v.getId()) {
            case R.id.tv_left:
            case R.id.forget_pwd_return:
                finish();
                break;
            case R.id.forget_pwd_tv_code:    //验证码
                String account = forgetPwdAccount.getText().toString();
                // The phone number is checked before the button is disabled, so a rejected number
                // leaves the button usable.
                if (!Utils.isMobileNO(account)) {
                    ToastUtils.showToastApplication("请输入正确手机号");
                    return;
                }
                //倒计时60秒
                forgetPwdTvCode.setClickable(false);
                // Each tick lowers time and shows it, then reposts itself one second later.
                // Starting from 60, the first tick shows 59s. The tick that reaches 0 restores the
                // red label, makes the button clickable again and resets time to 60 instead of
                // reposting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After onDestroy sets -1, a tick already queued returns here without
                        // touching the views or reposting.
                        if (time == -1)
                            return;
                        time--;
                        forgetPwdTvCode.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.color_888888));
                        forgetPwdTvCode.setText("已发送("+time+"s)");

                        if (time == 0) {
                            forgetPwdTvCode.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.color_FF535B));
                            forgetPwdTvCode.setText("获取验证码");
                            forgetPwdTvCode.setClickable(true);
                            time = 60;
                        } else {
                            new Handler().postDelayed(this,1000);
                        }
                    }
                }, 1000);
                // The code request goes out right after the countdown is scheduled, and the
                // countdown runs whether or not the request succeeds.
                presenter.getCode(account,this);
                break;
            case R.id.forget_pwd_submission:    //提交
                String phone = forgetPwdAccount.getText().toString();
                if (!Utils.isMobileNO(phone)) {
                    ToastUtils.showToastApplication("请输入正确手机号");
                    return;
                }
                String code = forgetPwdCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastApplication("请输入验证码");
                    return;
                }
                // The code must be exactly six characters long, for example 12345 is rejected with
                // this toast.
                if (code.length() != 6) {
                    ToastUtils.showToastApplication("验证码输入错误");
                    return;
                }
                String pwd1 = forgetPwd1.getText().toString();
                String pwd2 = forgetPwd2.getText().toString();
                if (TextUtils.isEmpty(pwd1)) {
                    ToastUtils.showToastApplication("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(pwd2)) {
                    ToastUtils.showToastApplication("请输入确认密码");
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    ToastUtils.showToastApplication("两次输入密码不一致");
                    return;
                }
                // The loading dialog is shown only once every check has passed. It is hidden again
                // in onError or forgetPswSuccess.
                showDialog();
                presenter.forgetPsw(phone, code, pwd2, pwd2, this);
                break;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any running countdown, so a queued tick does not update views after the activity is
        // gone.
        time = -1;
    }

    @Override
    public void onError(int code, String message) {
        hideDialog();
        // The same handler serves failures of both the code request and the reset request.
        showToast(message);
    }

    @Override
    public void forgetPswSuccess(String msg) {
        hideDialog();
        showToast("修改成功");
        // The screen closes only after the presenter reports success.
        finish();
    }

    @Override
    public void getCodeSuccess(String code) {
        hideDialog();
        // Puts the code returned by the presenter straight into the code field.
        forgetPwdCode.setText(code);
    }
}
