/*
 * Holds one studied course as text: every value, numbers included, is a String, and there are only
 * getters, so instances get their values from whatever maps the reply onto the private fields, not
 * from app code.
 */
package com.dd.manyteacherhall.view.study.bean;

/**
 * One studied course from api/my/my_study. study_percentage is a whole number from 0 to 100.
 */
public class MyCourseBean {

    private String id;
    private String name;
    private String image;
    private String coursecate_name;
    private String duration;
    private String study_time;
    private String study_percentage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCoursecate_name() {
        return coursecate_name;
    }

    public String getDuration() {
        return duration;
    }

    public String getStudy_time() {
        return study_time;
    }

    /**
     * Returned as text, e.g. "45"; Integer.parseInt turns it into 45 for a progress view.
     */
    public String getStudy_percentage() {
        return study_percentage;
    }
}
