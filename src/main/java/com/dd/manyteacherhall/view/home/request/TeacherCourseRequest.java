/*
 * Request for one teacher's courses: it holds only the teacher id and returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 老师课程: the courses of one teacher.
 */
public class TeacherCourseRequest extends BaseRequest {
    /**
     * No uid is sent, so the reply cannot depend on who asks.
     */
    @FieldName("teacher_id")
    public String teacher_id;

    public TeacherCourseRequest(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/teacher_course";
    }
}
