/*
 * Request for one teacher's evaluations: it holds only the teacher id and returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 老师评价: the evaluations of one teacher.
 */
public class TeacherEvaluRequest extends BaseRequest {
    /**
     * No page fields, so the whole list comes in one reply.
     */
    @FieldName("teacher_id")
    public String teacher_id;

    public TeacherEvaluRequest(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/teacher_evaluation";
    }
}
