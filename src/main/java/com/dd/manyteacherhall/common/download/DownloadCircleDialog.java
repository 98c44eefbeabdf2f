/*
 * A dialog that cannot be cancelled, showing a round progress bar and one message line; callers
 * push progress and text into it while a download runs.
 */
package com.dd.manyteacherhall.common.download;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.customer.RoundProgressBar;

/**
 * 下载进度弹窗：圆形进度和一行提示
 */
public class DownloadCircleDialog extends Dialog {

    private RoundProgressBar progressBar;
    private TextView msgTv;

    public DownloadCircleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_circle);
        progressBar = findViewById(R.id.download_progress);
        msgTv = findViewById(R.id.download_msg_tv);
        // Neither the back key nor an outside touch closes it, so the caller must dismiss it when
        // the download ends or fails.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 进度百分比
     */
    public void setProgress(int progress) {
        // RoundProgressBar clamps the value to [0, max], and max is 100 unless changed.
        progressBar.setProgress(progress);
    }

    public void setMsg(String msg) {
        msgTv.setText(msg);
    }
}
