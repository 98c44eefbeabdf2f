/*
 * Subscription tab request. It shares its path with OtherCourseRequest and RecommRequest, and
 * sends no grade_id, unlike them.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * Tab content of the subscription tab (coursecate_id "-2"): one page of the followed teachers.
 */
public class SubRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * Passed by the caller, not fixed here; it must be "-2" for the reply to be the followed
     * teachers.
     */
    @FieldName("coursecate_id")
    public String coursecate_id;
    /**
     * page and page_count are text, so convert ints with String.valueOf.
     */
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;

    public SubRequest(String uid, String coursecate_id, String page, String page_count) {
        this.uid = uid;
        this.coursecate_id = coursecate_id;
        this.page = page;
        this.page_count = page_count;
    }

    @Override
    public String getUrl() {
        return "api/recommended/index";
    }
}
