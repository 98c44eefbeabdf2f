/*
 * Playback report request: the constructor takes the user, the video id and two second counts as
 * text, and getUrl returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 播放: reports the position (seconds) reached in a video and the seconds watched this time.
 */
public class PlayRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("coursevideo_id")
    public String coursevideo_id;
    /**
     * e.g. resuming at "60" and stopping at 150 seconds sends lastminute "150".
     */
    @FieldName("lastminute")
    public String lastminute;
    /**
     * For the same session, watch_time is 150 − 60 = 90, sent as "90".
     */
    @FieldName("watch_time")
    public String watch_time;

    public PlayRequest(String uid, String coursevideo_id, String lastminute, String watch_time) {
        this.uid = uid;
        this.coursevideo_id = coursevideo_id;
        this.lastminute = lastminute;
        this.watch_time = watch_time;
    }

    @Override
    public String getUrl() {
        return "api/recommended/play";
    }
}
