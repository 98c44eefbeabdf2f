/*
 * Read-only course card value: private fields with getters only, so they are filled solely by
 * reflective parsing. PublicCourseBean extends it without adding fields, so both lists bind the
 * same shape.
 */
package com.dd.manyteacherhall.view.home.bean;

/**
 * One featured course of the recommend page and the featured list. Counts are text.
 */
public class CourseBean {

    private String id;
    private String image;
    private String name;
    private String coursecate_name;
    /**
     * duration and play_number are text, so any arithmetic must parse them first and handle null.
     */
    private String duration;
    private String teacher_name;
    private String play_number;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getCoursecate_name() {
        return coursecate_name;
    }

    public String getDuration() {
        return duration;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getPlay_number() {
        return play_number;
    }
}
