/*
 * Paged evaluation request for one course. The constructor takes page, page size and course id as
 * text, in that order.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 课程评价: one page of a course's evaluations.
 */
public class CourseEvaluRequest extends BaseRequest {
    /**
     * The argument order is page, then page_count, then course_id; swapping two strings compiles
     * but sends wrong values.
     */
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;
    @FieldName("course_id")
    public String course_id;

    public CourseEvaluRequest(String page, String page_count, String course_id) {
        this.page = page;
        this.page_count = page_count;
        this.course_id = course_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/course_evaluation";
    }
}
