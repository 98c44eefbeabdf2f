/*
 * Binds a phone number to a login whose open_id, user_name and user_photo were saved earlier in
 * SPUtils. Tapping get_code_tv checks the number, starts a 60-second countdown on the button and
 * asks LoginPresenter for a code. Tapping confirm_tv checks the code and calls bindPhone with the
 * stored profile, the phone, the code and the login type. On success, bindPhoneSuccess saves
 * phone, id and token and moves on to RegisterSettingActivity. A progress dialog is shown before
 * each request and is hidden by the matching success callback or by onError.
 */
package com.dd.manyteacherhall.view.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.utils.Utils;
import com.dd.manyteacherhall.view.login.bean.LoginBean;
import com.dd.manyteacherhall.view.login.presenter.LoginPresenter;
import com.dd.manyteacherhall.view.login.viewer.IBindPhoneViewer;
import com.dd.manyteacherhall.view.login.viewer.IGetCodeViewer;

public class BindPhoneActivity extends BaseActivity implements IBindPhoneViewer, IGetCodeViewer {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.phone_tv)
    EditText phoneTv;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.return_tv)
    TextView returnTv;

    /**
     * Countdown seconds, 60 while idle; each tick decrements it. It is set to -1 in onDestroy to
     * tell the ticking Runnable to stop.
     */
    private int time = 60;

    @Override
    public void initView() {
        // The login type comes from the launching intent, with -1 if absent, and is later sent to
        // bindPhone as a decimal string; for example, 2 becomes "2".
        type = getIntent().getIntExtra("login_type", -1);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.get_code_tv, R.id.confirm_tv, R.id.return_tv, R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.confirm_tv:
                // Only a lower bound is checked: an empty code or one under 6 characters is
                // rejected, and 6 or more characters pass.
                if (TextUtils.isEmpty(codeEt.getText().toString())
                        || codeEt.getText().toString().length() < 6) {
                    showToast("请输入6位验证码");
                    return;
                }

                showDialog();
                // Profile values default to empty strings if they were never stored; the phone is
                // trimmed but the code is sent as typed.
                LoginPresenter.getInstance().bindPhone(SPUtils.getString("open_id", ""),
                        SPUtils.getString("user_name", ""),
                        SPUtils.getString("user_photo", ""),
                        phoneTv.getText().toString().trim(),
                        codeEt.getText().toString(), type + "",
                        this);
                break;
            case R.id.get_code_tv:
                String phone = phoneTv.getText().toString();
                // An invalid number returns before the countdown or the request, so the button
                // stays clickable.
                if (!Utils.isMobileNO(phone)) {
                    ToastUtils.showToastApplication("请输入正确手机号");
                    return;
                }
                // Disabling the button prevents a second tap from starting a parallel countdown;
                // it is re-enabled when time reaches 0.
                getCodeTv.setClickable(false);
                // Ticks every second by reposting itself. The first tick, after 1 s, turns 60 into
                // 59 and shows "已发送(59s)"; the sixtieth tick reaches 0 and restores the label, the
                // color and clickability. The countdown runs regardless of how the code request
                // turns out.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //1秒执行（通过time控制）
                        //结束Handler（通过time控制）
                        if (time == -1) {
                            // time is -1 only after onDestroy; returning without reposting ends
                            // the chain, so the views of a finished screen are not touched.
                            return;
                        } else {
                            time--;
                        }
                        getCodeTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_888888));
                        getCodeTv.setText("已发送(" + time + "s)");
                        // At 0 the chain stops, and time is reset to 60 so the next tap starts a
                        // full countdown.
                        if (time == 0) {
                            getCodeTv.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_FF535B));
                            getCodeTv.setText("获取验证码");
                            getCodeTv.setClickable(true);
                            time = 60;
                            return;
                        }

                        new Handler().postDelayed(this, 1000);
                    }
                }, 1000);
                // Shown after the countdown has started; it is dismissed in getCodeSuccess or
                // onError.
                showDialog();
                LoginPresenter.getInstance().getCode(phone, this);
                break;
            case R.id.tv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Set from the intent in initView and read only when confirming.
     */
    private int type;

    @Override
    public void onError(int code, String msg) {
        // Shared failure path for both the code request and the bind request: it dismisses the
        // dialog and shows the server message.
        hideDialog();
        showToast(msg);
    }

    @Override
    public void bindPhoneSuccess(LoginBean bean) {
        hideDialog();
        // The phone is saved from the input field, while id and token come from the returned
        // LoginBean.
        SPUtils.put("user_phone", phoneTv.getText().toString().trim());
        SPUtils.put("user_id", bean.getId());
        SPUtils.put("user_token", bean.getToken());
        // The next screen gets area "0" as a String extra; finishing removes the binding screen
        // from the back stack.
        startActivity(new Intent(BindPhoneActivity.this, RegisterSettingActivity.class)
                .putExtra("area", "0"));
        finish();
    }

    @Override
    public void getCodeSuccess(String result) {
        // The countdown is already running, so success only dismisses the dialog.
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the countdown as stopped so the next pending tick returns instead of updating
        // views.
        time = -1;
    }
}
