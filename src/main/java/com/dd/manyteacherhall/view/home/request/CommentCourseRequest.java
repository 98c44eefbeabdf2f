/*
 * Evaluation submit request carrying five text values: the writer, the message, the chosen tag
 * ids, and the course and teacher it concerns. The constructor sets all five in that order.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 评价: the user's comment on a course, with the chosen tag ids comma-joined.
 */
public class CommentCourseRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("message")
    public String message;
    /**
     * Comma-joined ids, e.g. chosen ids "3" and "7" give "3,7"; with no tag chosen the caller
     * passes whatever empty value it builds.
     */
    @FieldName("evaluatelabel_id")
    public String evaluatelabel_id;
    @FieldName("course_id")
    public String course_id;
    @FieldName("teacher_id")
    public String teacher_id;

    public CommentCourseRequest(String uid, String message, String evaluatelabel_id, String course_id, String teacher_id) {
        this.uid = uid;
        this.message = message;
        this.evaluatelabel_id = evaluatelabel_id;
        this.course_id = course_id;
        this.teacher_id = teacher_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/evaluate";
    }
}
