/*
 * Read-only teacher value. TeacherDetailBean extends it, so the list entries and the detail header
 * share these fields and getters. coursecate_array nests CourseTag items that carry only a name.
 */
package com.dd.manyteacherhall.view.home.bean;

import java.util.List;

/**
 * One teacher in the ranking, recommend and followed lists. sex "1" is male; counts are text.
 */
public class TeacherBean {

    private String id;
    private String name;
    private String avatar;
    /**
     * Text; test with "1".equals(getSex()), so a null value falls to the other branch instead of
     * throwing.
     */
    private String sex;
    /**
     * Counts such as "1200" stay text and must be parsed before any arithmetic.
     */
    private String play_number;
    private String fans;
    private String course_count;
    private List<CourseTag> coursecate_array;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getPlay_number() {
        return play_number;
    }

    public String getFans() {
        return fans;
    }

    public String getCourse_count() {
        return course_count;
    }

    public List<CourseTag> getCoursecate_array() {
        return coursecate_array;
    }

    /**
     * A course category the teacher teaches.
     */
    public static class CourseTag {
        private String name;

        public String getName() {
            return name;
        }
    }
}
