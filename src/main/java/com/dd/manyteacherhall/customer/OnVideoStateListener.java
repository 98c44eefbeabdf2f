/*
 * Callback receiving MyJzvdStd state codes after each playback change.
 */
package com.dd.manyteacherhall.customer;

public interface OnVideoStateListener {
    //1播放 2暂停 3播放结束
    void OnVideoState(int state);
}
