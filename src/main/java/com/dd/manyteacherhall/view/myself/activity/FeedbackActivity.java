/*
 * Feedback screen: the submit tap reads the typed text and stops with a toast if it is empty.
 * Otherwise it shows the loading dialog and hands the uid and text to MyPreseter, which calls back
 * sendFeedbackSuccess or onError on this activity. Both callbacks hide the dialog, but only
 * success closes the screen.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IFeedbackViewer;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements IFeedbackViewer {

    private EditText feedbackEt;

    @Override
    public int initLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        initTitle("意见反馈");
        feedbackEt = findViewById(R.id.feedback_et);
        findViewById(R.id.feedback_submit_tv).setOnClickListener(v -> {
            // The text is trimmed first, so input made only of spaces counts as empty and is never
            // sent.
            String content = feedbackEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入反馈内容");
                return;
            }
            showDialog();
            MyPreseter.getInstance().sendFeedback(ProxyApplication.getInstance().getUid(), content, this);
        });
    }

    @Override
    public void sendFeedbackSuccess(String message) {
        hideDialog();
        showToast(message);
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
    }
}
