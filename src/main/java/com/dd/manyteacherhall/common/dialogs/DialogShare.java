/*
 * A bottom sheet that shares one web-link ShareParams, built in the constructor from the link,
 * text and title, to the Wechat or QQ platform through JShareInterface. The Wechat path downloads
 * the image on a new thread and shares only if the bitmap arrives; the QQ path passes the image
 * URL and shares at once. Share results reach mPlatActionListener, which posts a text message to
 * handler. handleMessage then hides any DialogLoadingUtil loader, dismisses this dialog and toasts
 * the text, on the thread that created the dialog.
 */
package com.dd.manyteacherhall.common.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.BitMapUtil;
import com.dd.manyteacherhall.utils.ToastUtils;

import java.util.HashMap;

public class DialogShare extends Dialog {

    private Context context;
    /**
     * Created once per dialog; both share buttons reuse it and only add their own image before
     * sharing.
     */
    ShareParams shareParams;

    @BindView(R.id.share_wx)
    TextView shareWx;
    @BindView(R.id.share_qq)
    TextView shareQq;
    @BindView(R.id.share_cancel_tv)
    Button shareCancelTv;

    /**
     * Used as a download source for the Wechat share and passed as is for the QQ share.
     */
    private String imageUrl;

    public DialogShare(@NonNull Context context, int theme, String appNativeUrl, String shareContent, String shareTitle, String imageUrl) {
        super(context, theme);
        this.context = context;
        this.imageUrl = imageUrl;

        shareParams = new ShareParams();
        // 分享类型：网页链接
        shareParams.setShareType(3);
        shareParams.setUrl(appNativeUrl);
        shareParams.setText(shareContent);
        shareParams.setTitle(shareTitle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Views are bound only after setContentView has put the layout into the window.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 0;

        window.setAttributes(params);

    }

    @OnClick({R.id.share_wx, R.id.share_qq, R.id.share_cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wx:
                // The bitmap download runs off the calling thread. A null bitmap ends the thread
                // with no share, no dismiss and no message to the user.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitMapUtil.getInstance().returnBitMap(context, imageUrl);
                        if (bitmap != null) {
                            dismiss();
                            // Wechat receives the image as bitmap data rather than as a URL.
                            shareParams.setImageData(bitmap);
                            JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);
                        }
                    }
                }).start();
                break;
            case R.id.share_qq:
                dismiss();
                // QQ receives the URL itself, so no download happens here.
                shareParams.setImageUrl(imageUrl);
                JShareInterface.share(QQ.Name, shareParams, mPlatActionListener);
                break;
            case R.id.share_cancel_tv:
                this.dismiss();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogLoadingUtil.hidn();
            // Dismissing again after the click handler already dismissed the sheet has no effect
            // when it is no longer showing.
            dismiss();
            ToastUtils.showToastApplication((String) msg.obj);
        }
    };

    private PlatActionListener mPlatActionListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // The loader is hidden here and again in handleMessage; the second hidn() does nothing
            // once the dialog reference is cleared.
            DialogLoadingUtil.hidn();
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                // Text is the throwable's message, empty when null, then "---" and the error code.
                message.obj = "分享失败:" + (throwable != null ? throwable.getMessage() : "") + "---" + errorCode;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                // Cancellation follows the same path as success and failure: post the text, then
                // dismiss and toast on the handler's thread.
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };
}
