/*
 * A JzvdStd player that records its playback state in STATE and reports each change to a
 * registered listener. The playing, paused and auto-complete callbacks each let the base player
 * run first, then set the code and notify.
 */
package com.dd.manyteacherhall.customer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 自定义视频播放器
 */

public class MyJzvdStd extends JzvdStd {
    /**
     * Holds -1 until the first state callback arrives.
     */
    public int STATE = -1;//默认 -1  1 播放中  2 暂停  3 结束
    OnVideoStateListener onVideoStateListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        STATE = 1;
        // setOnVideoStateListener must be called before playback begins, because the listener is
        // invoked without a null check.
        onVideoStateListener.OnVideoState(STATE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        STATE = 2;
        onVideoStateListener.OnVideoState(STATE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        STATE = 3;
        onVideoStateListener.OnVideoState(STATE);
    }

    public void setOnVideoStateListener(OnVideoStateListener onVideoStateListener) {
        this.onVideoStateListener = onVideoStateListener;
    }
}
