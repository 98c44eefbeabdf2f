/*
 * Read-only evaluation value in two levels: the outer object carries author, time, text and course
 * name, and evaluatelabel_list holds EvaluTagBean items that carry only a name.
 */
package com.dd.manyteacherhall.view.home.bean;

import java.util.List;

/**
 * One evaluation of a course or teacher, with its tags.
 */
public class CourseEvaluBean {

    private String user_avatar;
    private String user_name;
    /**
     * Returned exactly as parsed; any formatting is left to the caller.
     */
    private String createtime;
    private String message;
    private String course_name;
    /**
     * Null when the data has no tag list, so check before iterating.
     */
    private List<EvaluTagBean> evaluatelabel_list;

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getMessage() {
        return message;
    }

    public String getCourse_name() {
        return course_name;
    }

    public List<EvaluTagBean> getEvaluatelabel_list() {
        return evaluatelabel_list;
    }

    /**
     * A tag the evaluation chose.
     */
    public static class EvaluTagBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
