/*
 * Paged request for recommended teachers: the constructor takes page and page size as text, and
 * getUrl returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 老师推荐: one page of the recommended teachers.
 */
public class TeacherRecommRequest extends BaseRequest {
    /**
     * Fields are public and mutable, so one instance can be reused for the next page.
     */
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;

    public TeacherRecommRequest(String page, String page_count) {
        this.page = page;
        this.page_count = page_count;
    }

    @Override
    public String getUrl() {
        return "api/recommended/top_teacher_list";
    }
}
