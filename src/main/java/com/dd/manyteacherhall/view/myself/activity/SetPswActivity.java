/*
 * Sets a first password: the confirm tap checks that the new and repeat fields are both filled and
 * equal, then sends the uid and password through MyPreseter. On success it stores "1" under the
 * "password" key, which SettingActivity reads to switch its entry from setting to changing the
 * password.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.ISetPswViewer;

/**
 * 设置密码（账号还没有密码时）
 */
public class SetPswActivity extends BaseActivity implements ISetPswViewer {

    private EditText newEt, againEt;

    @Override
    public int initLayout() {
        return R.layout.activity_edit_psw;
    }

    @Override
    public void initView() {
        initTitle("设置密码");
        // The layout's old-password field is hidden; only the new and repeat fields are read.
        findViewById(R.id.psw_old_et).setVisibility(View.GONE);
        newEt = findViewById(R.id.psw_new_et);
        againEt = findViewById(R.id.psw_again_et);
        findViewById(R.id.psw_confirm_tv).setOnClickListener(v -> {
            // The text is not trimmed, so spaces count as characters and must match exactly in
            // both fields.
            String psw = newEt.getText().toString();
            if (TextUtils.isEmpty(psw)) {
                showToast("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(againEt.getText().toString())) {
                showToast("请输入确认密码");
                return;
            }
            if (!psw.equals(againEt.getText().toString())) {
                showToast("两次输入密码不一致");
                return;
            }
            showDialog();
            MyPreseter.getInstance().sendSetPsw(ProxyApplication.getInstance().getUid(), psw, this);
        });
    }

    @Override
    public void setPswSuccess(String message) {
        hideDialog();
        SPUtils.put("password", "1");
        showToast("设置成功");
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
    }
}
