package com.dd.manyteacherhall.view.home.bean;

import java.util.List;

/**
 * A teacher's detail page: header values, the HTML introduction and whether the user follows ("1").
 */
public class TeacherDetailBean {

    private String id;
    private String name;
    private String avatar;
    private String sex;
    private String play_number;
    private String fans;
    private String course_count;
    private String content;
    private String if_focus;
    private List<TeacherBean.CourseTag> coursecate_array;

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

    public String getContent() {
        return content;
    }

    public String getIf_focus() {
        return if_focus;
    }

    public void setIf_focus(String if_focus) {
        this.if_focus = if_focus;
    }

    public List<TeacherBean.CourseTag> getCoursecate_array() {
        return coursecate_array;
    }
}
