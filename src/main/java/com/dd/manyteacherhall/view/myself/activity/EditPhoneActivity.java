/*
 * Changes the account phone number in two steps on one screen. Step one: the user enters the
 * stored number, requests a code via get_code, and tv_right sends both to checkCode. When
 * checkCodeSuccess arrives, the form switches to step two: the fields are cleared, get_code1 and
 * confirm appear, and confirm sends the new number and its code to sendEditPhone. On success the
 * saved login data is removed and the login screen opens. The time and time1 fields drive the
 * resend countdowns, with -1 as the value that stops a pending tick.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.utils.Utils;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;
import com.dd.manyteacherhall.view.login.presenter.LoginPresenter;
import com.dd.manyteacherhall.view.login.viewer.IGetCodeViewer;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IEditPhoneViewer;

public class EditPhoneActivity extends BaseActivity implements IEditPhoneViewer, IGetCodeViewer {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.get_code1)
    TextView getCode1;
    /**
     * Seconds left on the get_code countdown; -1 makes the next scheduled tick exit without
     * rescheduling.
     */
    private int time = 60;
    /**
     * Same role as time, for the get_code1 countdown in step two.
     */
    private int time1 = 60;

    @Override
    public int initLayout() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public void initView() {
        tvTitle.setText("修改手机号");
        tvRight.setText("下一步");
        // Step one starts with the stored number filled in, since it must match that number
        // exactly.
        phoneEt.setText(SPUtils.getString("user_phone", ""));
    }


    @OnClick({R.id.tv_left, R.id.tv_right, R.id.confirm, R.id.get_code, R.id.get_code1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                String phone = phoneEt.getText().toString();
                // Step one checks in this order: valid mobile format, equal to the stored number,
                // then a code of exactly six characters.
                if (!Utils.isMobileNO(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (!phone.equals(SPUtils.getString("user_phone", ""))) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // The length check alone would also reject an empty code; both paths show the same
                // toast.
                if (TextUtils.isEmpty(codeEt.getText().toString()) || codeEt.getText().toString().length() != 6) {
                    showToast("请输入正确的验证码");
                    return;
                }
                showDialog();
                MyPreseter.getInstance().checkCode(ProxyApplication.getInstance().getUid(), phoneEt.getText().toString(), codeEt.getText().toString(), this);
                break;
            case R.id.confirm:
                // confirm is visible only after checkCodeSuccess, so this sends the new number and
                // the code entered for it.
                showDialog();
                MyPreseter.getInstance().sendEditPhone(ProxyApplication.getInstance().getUid(), phoneEt.getText().toString(), codeEt.getText().toString(), this);
                break;
            case R.id.get_code:
                String phone1 = phoneEt.getText().toString();
                if (!Utils.isMobileNO(phone1)) {
                    // An invalid number returns with no toast, unlike tv_right.
                    return;
                }
                if (!phone1.equals(SPUtils.getString("user_phone", ""))) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // The button stays unclickable until the countdown reaches zero, which blocks a
                // second request meanwhile.
                getCode.setClickable(false);
                showToast("已发送验证码至" + phone1);
                // restart the countdown for a repeated request
                time = 60;
                // Ticks once a second: the first tick, after 1s, shows "59s". At 0 the label and
                // clickability are restored and no further tick is posted, so the lock lasts about
                // 60s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The exit check comes before the decrement, so setting -1 in onDestroy or
                        // checkCodeSuccess ends the chain on the next tick.
                        if (time == -1) {
                            return;
                        }
                        time--;
                        getCode.setText(time + "s");
                        if (time == 0) {
                            getCode.setClickable(true);
                            getCode.setText("获取验证码");
                        } else {
                            new Handler().postDelayed(this, 1000);
                        }
                    }
                }, 1000);
                // The code is requested after the countdown has started; onError only shows the
                // message, so the countdown keeps running even if the request fails.
                LoginPresenter.getInstance().getCode(phone1, this);
                break;
            case R.id.get_code1:
                String phone2 = phoneEt.getText().toString();
                // Step two sends to the new number, so there is no comparison with the stored one
                // here.
                if (!Utils.isMobileNO(phone2)) {
                    return;
                }
                getCode1.setClickable(false);
                showToast("已发送验证码至" + phone2);
                // restart the countdown for a repeated request
                time1 = 60;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (time1 == -1) {
                            return;
                        }
                        time1--;
                        getCode1.setText(time1 + "s");
                        if (time1 == 0) {
                            getCode1.setClickable(true);
                            getCode1.setText("获取验证码");
                        } else {
                            new Handler().postDelayed(this, 1000);
                        }
                    }
                }, 1000);
                LoginPresenter.getInstance().getCode(phone2, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both countdowns so their pending ticks exit instead of updating views after
        // destroy.
        time = -1;
        time1 = -1;
    }

    @Override
    public void onError(int code, String message) {
        hideDialog();
        showToast(message);
    }

    @Override
    public void editPhoneSuccess(String data) {
        hideDialog();
        showToast("修改成功");
        EditPhoneActivity.this.finish();
        startActivity(new Intent(EditPhoneActivity.this, LoginActivity.class));
        SPUtils.remove("user_phone");
        SPUtils.remove("user_password");
        SPUtils.remove("user_keep");
    }

    @Override
    public void checkCodeSuccess(String data) {
        hideDialog();
        tvRight.setVisibility(View.GONE);
        confirm.setVisibility(View.VISIBLE);
        phoneEt.setText("");
        codeEt.setText("");
        phoneEt.setHint("输入新手机号");
        codeEt.setHint("输入验证码");
        // Stops the step-one countdown; its tick exits without resetting the button, so the text
        // and clickability are restored just below.
        time = -1;
        getCode1.setVisibility(View.VISIBLE);
        getCode.setVisibility(View.GONE);
        getCode.setClickable(true);
        getCode.setText("获取验证码");
    }

    @Override
    public void getCodeSuccess(String data) {
        // Only closes the dialog; the countdown was already started when the code was requested.
        hideDialog();
    }
}
