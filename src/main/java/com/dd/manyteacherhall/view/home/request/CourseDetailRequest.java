/*
 * Course detail request: the constructor stores uid and course_id, and getUrl returns a fixed
 * path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 课程详情: one course as this user sees it.
 */
public class CourseDetailRequest extends BaseRequest {
    /**
     * uid is sent with the course id, so the reply can differ from one user to another.
     */
    @FieldName("uid")
    public String uid;
    @FieldName("course_id")
    public String course_id;

    public CourseDetailRequest(String uid, String course_id) {
        this.uid = uid;
        this.course_id = course_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/course_detail";
    }
}
