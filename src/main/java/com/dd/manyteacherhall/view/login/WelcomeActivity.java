/*
 * Splash screen: initView loads a remote background image into bgIv through GlideUtils and then
 * arranges for MainActivity to open. The timer and the skip view end in the same start-then-finish
 * step, and they share one Handler so that the skip path can cancel the pending timer.
 */
package com.dd.manyteacherhall.view.login;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.GlideUtils;

public class WelcomeActivity extends BaseActivity {

    private TextView welcome_finish;
    private ImageView bgIv;
    /**
     * A single Handler is kept so the skip listener removes the exact Runnable posted in initView;
     * messages are matched to their target Handler, so a new Handler would leave the timer
     * pending.
     */
    private Handler handler = new Handler();

    @Override
    public void initView() {
        welcome_finish = findViewById(R.id.welcome_finish);
        bgIv = findViewById(R.id.bg_iv);
        // The image loads asynchronously, so the screen may move on before it appears, given the
        // short delay below.
        GlideUtils.setImages("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1558968526981&di=c87eec3033dde3af96add815006eae6c&imgtype=0&src=http%3A%2F%2Fimg.mp.itc.cn%2Fupload%2F20170303%2F8a9f077e409e4ff582c124d3ec1866a3_th.png", bgIv);
        // Tapping skip cancels the delayed move, opens MainActivity at once and finishes this screen.
        welcome_finish.setOnClickListener(view -> {
            // Passing null removes every pending callback and message on this handler, which here
            // is just the delayed Runnable.
            handler.removeCallbacksAndMessages(null);
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        });

        // Leaves automatically 500 ms after initView unless the user taps skip first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }, 500);
    }



    @Override
    public int initLayout() {
        return R.layout.activity_welcome;
    }
}
