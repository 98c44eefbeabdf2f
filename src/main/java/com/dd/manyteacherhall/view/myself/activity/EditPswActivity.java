/*
 * Change-password screen. initLayout supplies the layout, and initView binds three fields and a
 * confirm handler that validates them, shows a progress dialog and submits through the presenter.
 * editPswSuccess or onError then hides the dialog. The fields are read again on success, so they
 * must stay bound until then.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IEditPswViewer;

/**
 * 修改密码
 */
public class EditPswActivity extends BaseActivity implements IEditPswViewer {

    private EditText oldEt, newEt, againEt;

    @Override
    public int initLayout() {
        return R.layout.activity_edit_psw;
    }

    @Override
    public void initView() {
        initTitle("修改密码");
        oldEt = findViewById(R.id.psw_old_et);
        newEt = findViewById(R.id.psw_new_et);
        againEt = findViewById(R.id.psw_again_et);
        // The listener is the only path that starts the request.
        findViewById(R.id.psw_confirm_tv).setOnClickListener(v -> {
            String old = oldEt.getText().toString();
            String psw = newEt.getText().toString();
            String again = againEt.getText().toString();
            // Checks run in order and stop at the first failure, so one toast shows; e.g. a blank
            // old and blank new password shows only the original-password prompt.
            if (TextUtils.isEmpty(old)) {
                showToast("请输入原密码");
                return;
            }
            if (TextUtils.isEmpty(psw)) {
                showToast("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(again)) {
                showToast("请输入确认密码");
                return;
            }
            // Exact comparison with no trimming: "abc " and "abc" count as different.
            if (!psw.equals(again)) {
                showToast("两次输入密码不一致");
                return;
            }
            // The dialog is shown before the call, so each callback must hide it or it stays up.
            showDialog();
            // Sends again as well as psw; by now they are equal.
            MyPreseter.getInstance().sendEditPsw(ProxyApplication.getInstance().getUid(), old, psw, again, this);
        });
    }

    @Override
    public void editPswSuccess(String msg) {
        hideDialog();
        showToast("修改成功");
        // 记住的密码换成新密码
        if ("1".equals(SPUtils.getString("user_keep", ""))) {
            // Reads newEt when the callback runs, not the value that was sent.
            SPUtils.put("user_password", newEt.getText().toString());
        }
        // Closes the screen only on success; on error the screen stays open so the user can retry.
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
    }
}
