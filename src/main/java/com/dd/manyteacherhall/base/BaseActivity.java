/*
 * Gives each screen a fixed startup order: set the layout from initLayout, bind the ButterKnife
 * fields, register with AppManager, then call initView, so subclasses can already use bound views
 * in initView. onDestroy releases the binding and removes the activity from AppManager. Also
 * offers a shared title bar, a loading dialog and toasts.
 */
package com.dd.manyteacherhall.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.common.dialogs.DialogLoadingUtil;
import com.dd.manyteacherhall.utils.ToastUtils;

/**
 * Activity基类：设置布局、绑定控件、入栈，然后initView
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    /**
     * 布局id
     */
    public abstract int initLayout();

    public abstract void initView();

    /**
     * 标题栏：标题文字，左边返回
     */
    public void initTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The layout must contain both tv_title and tv_left. The left view only finishes this
        // activity.
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    /**
     * 显示加载框，前一个未关闭的先关闭
     */
    public void showDialog() {
        DialogLoadingUtil.dismissDialog();
        DialogLoadingUtil.showDialog(this, true);
    }

    public void hideDialog() {
        DialogLoadingUtil.dismissDialog();
    }

    public void showToast(String msg) {
        ToastUtils.showToastApplication(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
