/*
 * Opened after a code login that needs registration: the user types a new password twice. Both
 * fields must be filled and equal. The password is then passed to RegisterSettingActivity as the
 * "psw" extra, and both this screen and LoginActivity are closed. Cancel and the back arrow only
 * close this screen.
 */
package com.dd.manyteacherhall.view.login.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.AppManager;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.ToastUtils;

public class RegisterActivity extends BaseActivity {

    private TextView tvLeft;
    private EditText userPwd1, userPwd2;
    private TextView registerSubmission, registerReturn;

    @Override
    public void initView() {
        tvLeft = findViewById(R.id.tv_left);

        userPwd1 = findViewById(R.id.user_pwd1);
        userPwd2 = findViewById(R.id.user_pwd2);

        registerSubmission = findViewById(R.id.register_submission);
        registerReturn = findViewById(R.id.register_return);

        tvLeft.setOnClickListener(clicks);
        registerSubmission.setOnClickListener(clicks);
        registerReturn.setOnClickListener(clicks);
    }

    private View.OnClickListener clicks = v -> {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.register_submission://提交
                String pwd1 = userPwd1.getText().toString();
                String pwd2 = userPwd2.getText().toString();
                // The checks run in order and the first failure shows a toast and stops: empty
                // first field, empty second field, then mismatch.
                if (TextUtils.isEmpty(pwd1)) {
                    ToastUtils.showToastApplication("请输入密码");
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
                // The password travels only as the intent extra. This screen and LoginActivity
                // (through AppManager) are closed, so going back from registration settings
                // doesn't return to either.
                startActivity(new Intent(RegisterActivity.this, RegisterSettingActivity.class).putExtra("psw", pwd1));
                finish();
                AppManager.getAppManager().finishActivity(LoginActivity.class);
                break;
            case R.id.register_return://重新输入
                finish();
                break;
        }
    };

    /**
     * 给TextView右边设置图片
     */
    public void setRightDrawable(TextView textView, int id) {
        // Same as LoginActivity's setLeftDrawable but fills the right slot; setting the bounds is
        // required because setCompoundDrawables draws using them.
        textView.setCompoundDrawables(null, null, null, null);
        Drawable drawable = getResources().getDrawable(id);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_register;
    }
}
