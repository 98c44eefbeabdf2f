/*
 * Plays one course video in fullscreen and, on leaving, reports to the server how far playback got
 * and how many seconds were watched. A caller builds the launch Intent with goToIntent. onCreate
 * reads those extras, seeks the player to the saved second, starts playback, registers itself for
 * player state changes and starts a once-a-second counter on a Handler. OnVideoState records the
 * last state and the duration, which finishActivity later reads, and it stops and restarts the
 * counter. When the player does not consume Back, Back stops the counter and sends the position
 * and the watched seconds. Only a successful reply posts VideoEvent and closes the screen; an
 * error leaves it open.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.common.dialogs.DialogLoadingUtil;
import com.dd.manyteacherhall.customer.MyJzvdStd;
import com.dd.manyteacherhall.customer.OnVideoStateListener;
import com.dd.manyteacherhall.utils.LogUtil;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.bean.VideoEvent;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IPlayViewer;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends AppCompatActivity implements OnVideoStateListener, IPlayViewer {
    /**
     * The fullscreen button writes this: 0 after going fullscreen, 1 after going back to normal.
     */
    int screen = 0;
    private MyJzvdStd videoPlayer;
    /**
     * Only timeRunable's delayed ticks are posted here. onBackPressed and onDestroy remove them so
     * no tick runs after the screen is gone.
     */
    private Handler mhandle = new Handler();
    /**
     * When true, timeRunable does not post its next tick. OnVideoState sets it.
     */
    private boolean isPause = false;
    /**
     * Counts the seconds the counter has run, not the playback position, and is sent as the
     * watched time.
     */
    private long currentSecond = 0;
    private String time;
    private String coursevideo_id, coursevideo_name, video_file;
    /**
     * The last value given to OnVideoState, kept for finishActivity.
     */
    private int state;
    /**
     * Media duration in milliseconds, read at state 1. It stays 0 until that state has arrived at
     * least once.
     */
    private long duration;

    /**
     * The extra keys must match the ones onCreate reads. time is whole seconds as text; null or
     * empty starts from the beginning.
     */
    public static Intent goToIntent(Context context, String time, String courseVideoId, String videoUrl, String name) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("coursevideo_id", courseVideoId);
        intent.putExtra("video_file", videoUrl);
        intent.putExtra("coursevideo_name", name);
        return intent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus change, so the system bars are hidden again whenever focus
        // returns.
        super.onWindowFocusChanged(hasFocus);
        //浸入式全屏
        JZUtils.hideSystemUI(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JZUtils.hideStatusBar(this);
        JZUtils.hideSystemUI(this);
        setContentView(R.layout.activity_video);
        videoPlayer = findViewById(R.id.videoplayer);
        time = getIntent().getStringExtra("time");//上次播放到的地方
        coursevideo_id = getIntent().getStringExtra("coursevideo_id");//课程id
        coursevideo_name = getIntent().getStringExtra("coursevideo_name");// 课程标题
        video_file = getIntent().getStringExtra("video_file");//视频地址

        videoPlayer.setUp(video_file, coursevideo_name, 0, JZMediaSystem.class);
        videoPlayer.gotoScreenFullscreen();
        // =========横竖屏切换
        videoPlayer.findViewById(R.id.fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own screen state is read, since Back and the player's back arrow
                // also leave fullscreen.
                if (videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                    videoPlayer.gotoScreenNormal();
                    screen = 1;
                } else {
                    videoPlayer.gotoScreenFullscreen();
                    screen = 0;
                }
            }
        });
        if (!TextUtils.isEmpty(time)) {
            // time is in whole seconds, so "90" becomes 90000 ms. Text that is not a number throws
            // NumberFormatException here.
            // This is set before startVideo so playback begins at the saved point.
            videoPlayer.seekToInAdvance = Integer.parseInt(time) * 1000;//转换成毫秒
        }
        /*关闭播放器的播放进度记录功能*/
        Jzvd.SAVE_PROGRESS = false;
        videoPlayer.startVideo();
        videoPlayer.setOnVideoStateListener(this);
        // Calling run directly counts the first second at once, so currentSecond is 1 before any
        // delay; the next tick is posted one second later.
        timeRunable.run();

    }

    public void screenChange() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏时切换为横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏时切换为竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current playback whenever the screen leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // When the player takes the key itself, nothing is reported and the screen stays; a later
        // Back reaches the report.
        if (Jzvd.backPress()) {
            return;
        }
        setPause(false);
        // The counter is stopped before reporting, so the seconds sent no longer grow.
        mhandle.removeCallbacks(timeRunable);
        finishActivity();
    }

    public void finishActivity() {
        // Values are truncated to whole seconds. In state 3 the duration is sent, so 300500 ms
        // gives 300. Otherwise the player position is sent, so 125400 ms gives 125.
        int current = (int) (state == 3 ? duration / 1000 : videoPlayer.mediaInterface.getCurrentPosition() / 1000);
        LogUtil.d("current:" + (current) + "currentSecond" + currentSecond);
        DialogLoadingUtil.showDialog(VideoActivity.this, false);
        // The reply comes back through sendPlayInfoSuccess or onError, and both dismiss the dialog
        // shown above.
        HomePresenter.getInstance().sendPlayInfo(ProxyApplication.getInstance().getUid(), coursevideo_id, current + "", currentSecond + "", this);
    }

    @Override
    protected void onDestroy() {
        // The watch counter stops with the screen, however it closes.
        mhandle.removeCallbacks(timeRunable);
        MyJzvdStd.releaseAllVideos();
        MyJzvdStd.clearSavedProgress(this, video_file);
        videoPlayer.mediaInterface.release();
        super.onDestroy();
    }

    @Override
    public void OnVideoState(int state) {
        // The state is stored before the switch. Values other than 1, 2 and 3 are kept but leave
        // the counter as it is.
        this.state = state;
        LogUtil.d("state:" + state);
        switch (state) {
            case 1:
                // Read again each time this state comes, so the report uses the latest duration.
                duration = videoPlayer.mediaInterface.getDuration();
                // The counter restarts only if it had been paused; otherwise its chain is still
                // running. Removing any pending tick before posting keeps a single chain, so no
                // second is counted twice.
                if (isPause) {
                    // the counter stopped at the pause; start it again
                    mhandle.removeCallbacks(timeRunable);
                    mhandle.postDelayed(timeRunable, 1000);
                }
                setPause(false);
                break;
            case 2:
                setPause(true);
                break;
            case 3:
                // finishActivity reports the whole duration for this state
                setPause(true);
                break;
        }
    }

    /**
     * This only sets the flag. A running chain ends at its next tick, and a stopped chain needs
     * OnVideoState to post it again.
     */
    public void setPause(boolean pause) {
        isPause = pause;
    }

    //每秒累加观看秒数，暂停后停止
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // A tick already posted still counts when it runs, so a pause can add one more second.
            currentSecond++;
            // Once paused, the chain ends here; state 1 starts it again.
            if (!isPause) {
                mhandle.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onError(int code, String message) {
        // Only the dialog closes. The screen stays open with the counter stopped, and pressing
        // Back again sends the report again.
        DialogLoadingUtil.dismissDialog();

        ToastUtils.showToastApplication(message);
    }

    @Override
    public void sendPlayInfoSuccess(String data) {
        DialogLoadingUtil.dismissDialog();
        // Listeners receive VideoEvent, and then the screen closes.
        EventBus.getDefault().post(new VideoEvent());
        finish();
    }
}
