/*
 * Shows one system message's time and text and lets the user delete it. initView wires the title
 * bar, takes the message id from the "ids" intent extra, shows the loading dialog and asks the
 * shared MyPreseter for the details. The right-hand "删除" button sends a delete for the same id and
 * closes the screen on success. Both success paths post the string "刷新消息列表" on the default
 * EventBus, and every callback hides the loading dialog.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.common.dialogs.DialogLoadingUtil;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.myself.bean.MsgDetailsBean;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IFeedbackViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMsgDetailsViewer;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：系统消息
 */

public class SystemActivity extends BaseActivity {

    private TextView tvLeft, tvTitle, tvRight, tvTime, tvStr;
    /**
     * Stays empty until initView reads the extra; getStringExtra gives null when the extra is
     * absent, a case the delete branch rejects as well.
     */
    private String id = "";

    @Override
    public int initLayout() {
        return R.layout.activity_systems;
    }

    @Override
    public void initView() {
        //左侧返回键
        tvLeft = findViewById(R.id.tv_left);
        tvLeft.setOnClickListener(view -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("系统消息");

        //右侧
        tvRight = findViewById(R.id.tv_right);
        tvRight.setText("删除");
        tvRight.setOnClickListener(clicks);

        tvTime = findViewById(R.id.tv_time);
        tvStr = findViewById(R.id.tv_str);

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("ids");
        }
        // Shown before the request; both callbacks of getDatas hide it again.
        DialogLoadingUtil.showLoading(this);
        getDatas();
    }

    private void getDatas() {
        MyPreseter.getInstance().getMsgDetails(id, new IMsgDetailsViewer() {
            @Override
            public void onSuccessMsgDetails(MsgDetailsBean bean) {
                DialogLoadingUtil.hidn();
                EventBus.getDefault().post("刷新消息列表");
                // Concatenating with "" turns the value into text, so a null field shows as
                // "null".
                tvTime.setText(bean.getCreatetime() + "");
                tvStr.setText(bean.getContent() + "");
            }

            @Override
            public void onFailMsgDetails(String err) {
                DialogLoadingUtil.hidn();
                ToastUtils.showToastApplication(err);
            }
        });
    }

    /**
     * A field initializer, so it already exists when initView attaches it; being a lambda, this
     * inside it is the activity, which showLoading needs.
     */
    private View.OnClickListener clicks = view -> {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // With a null or empty id nothing is sent and no dialog appears.
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                DialogLoadingUtil.showLoading(this);
                MyPreseter.getInstance().setMsgDelete(id, new IFeedbackViewer() {
                    @Override
                    public void sendFeedbackSuccess(String msg) {
                        DialogLoadingUtil.hidn();
                        EventBus.getDefault().post("刷新消息列表");
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        DialogLoadingUtil.hidn();
                        ToastUtils.showToastApplication(message);
                    }
                });
                break;
        }
    };


}
