/*
 * Paged public class request: the constructor takes page, page size and grade id as text, and
 * getUrl returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 公开课: one page of public classes for the chosen grade.
 */
public class PublicClassRequest extends BaseRequest {
    /**
     * Fields are public and mutable, so one instance can be reused for the next page by
     * reassigning page.
     */
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;
    @FieldName("grade_id")
    public String grade_id;

    public PublicClassRequest(String page, String page_count, String grade_id) {
        this.page = page;
        this.page_count = page_count;
        this.grade_id = grade_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/public_course_list";
    }
}
