/*
 * Extends TeacherBean with the introduction and the follow state. if_focus alone has a setter, so
 * a caller can update the follow state locally after a follow change.
 */
package com.dd.manyteacherhall.view.home.bean;

/**
 * A teacher's detail page: header values, the HTML introduction and whether the user follows ("1").
 */
public class TeacherDetailBean extends TeacherBean {

    private String content;
    private String if_focus;

    public String getContent() {
        return content;
    }

    public String getIf_focus() {
        return if_focus;
    }

    public void setIf_focus(String if_focus) {
        this.if_focus = if_focus;
    }
}
