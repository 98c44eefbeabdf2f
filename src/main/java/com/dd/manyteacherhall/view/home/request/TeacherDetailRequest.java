/*
 * Teacher detail request: the constructor stores uid and teacher_id, and getUrl returns a fixed
 * path whose spelling must stay as written.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 老师详情: one teacher, with whether this user follows them.
 */
public class TeacherDetailRequest extends BaseRequest {
    /**
     * uid is what lets the reply carry if_focus for this user.
     */
    @FieldName("uid")
    public String uid;
    @FieldName("teacher_id")
    public String teacher_id;

    public TeacherDetailRequest(String uid, String teacher_id) {
        this.uid = uid;
        this.teacher_id = teacher_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/tearch_detail";
    }
}
