/*
 * Two-level directory value: a chapter name plus its video_list of VideoListBean items. Each item
 * carries an id, title, duration, file location and the user's viewing state, all as text.
 */
package com.dd.manyteacherhall.view.home.bean;

import java.util.List;

/**
 * One chapter of the course directory with its videos.
 */
public class CourseSectionBean {

    private String name;
    private List<VideoListBean> video_list;

    public String getName() {
        return name;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    /**
     * One video. videofile is empty until bought; watch "1" = watched; lastminute = resume seconds.
     */
    public static class VideoListBean {
        private String id;
        private String name;
        private String duration;
        /**
         * Text, so test it with an emptiness check that also covers null, not a null check alone.
         */
        private String videofile;
        private String watch;
        /**
         * Seconds as text that must be parsed before seeking, e.g. "90" resumes 1 minute 30
         * seconds in.
         */
        private String lastminute;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDuration() {
            return duration;
        }

        public String getVideofile() {
            return videofile;
        }

        public String getWatch() {
            return watch;
        }

        public String getLastminute() {
            return lastminute;
        }
    }
}
