/*
 * Shows one message's HTML content in a WebView and lets the user delete it; the message id comes
 * from the "ids" intent extra. After the details load, and after a successful delete, it posts the
 * string event that makes MessageActivity reload its first page. Deletion finishes the screen only
 * on success; failures show the error text as a toast.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.config.UrlConfig;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.common.dialogs.DialogLoadingUtil;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.myself.bean.MsgDetailsBean;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IFeedbackViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMsgDetailsViewer;

import org.greenrobot.eventbus.EventBus;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * getStringExtra can replace the "" default with null when the extra is missing, and the
     * TextUtils.isEmpty check in onClick covers both.
     */
    private String id = "";

    @Override
    public int initLayout() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("活动通知");
        tvRight.setText("删除");
        // Settings are applied before getDatas can load any content.
        initWebView();
        Intent intent = getIntent();
        if (intent != null){
            id = intent.getStringExtra("ids");
        }
        getDatas();
    }

    public void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS content load HTTP resources on API 21 and above; older levels keep their
            // default.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void getDatas() {
        MyPreseter.getInstance().getMsgDetails(id, new IMsgDetailsViewer() {
            @Override
            public void onSuccessMsgDetails(MsgDetailsBean bean) {
                DialogLoadingUtil.hidn();
                // Uses UrlConfig.BASE_URL as the base, so relative links in the content resolve
                // against it.
                webView.loadDataWithBaseURL(UrlConfig.BASE_URL, bean.getContent(), "text/html", "UTF-8", null);
                // Posted after every successful load, so the list is reloaded each time a message
                // is opened.
                EventBus.getDefault().post("刷新消息列表");
            }

            @Override
            public void onFailMsgDetails(String error) {
                DialogLoadingUtil.hidn();
                ToastUtils.showToastApplication(error);
            }
        });
    }


    @OnClick({R.id.tv_right, R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Without an id no delete request is sent and no dialog is shown.
                if (TextUtils.isEmpty(id)){
                    return;
                }
                DialogLoadingUtil.showLoading(this);
                MyPreseter.getInstance().setMsgDelete(id, new IFeedbackViewer() {
                    @Override
                    public void sendFeedbackSuccess(String msg) {
                        DialogLoadingUtil.hidn();
                        EventBus.getDefault().post("刷新消息列表");
                        // Finishes only after the server confirms; on error the screen stays open.
                        finish();
                    }

                    @Override
                    public void onError(int code, String error) {
                        DialogLoadingUtil.hidn();
                        ToastUtils.showToastApplication(error);
                    }
                });
                break;
        }
    }
}
