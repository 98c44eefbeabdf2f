/*
 * Paged category request. It shares its path with RecommRequest and SubRequest, so coursecate_id
 * decides which content comes back.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * Tab content of a category tab: one page of its courses for the chosen grade.
 */
public class OtherCourseRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * Pass the category tab's id here; the values the other two requests use select their own tabs
     * instead.
     */
    @FieldName("coursecate_id")
    public String coursecate_id;
    @FieldName("page")
    public String page;
    /**
     * page and page_count are text, so convert ints with String.valueOf before constructing.
     */
    @FieldName("page_count")
    public String page_count;
    @FieldName("grade_id")
    public String grade_id;

    public OtherCourseRequest(String uid, String coursecate_id, String page, String page_count, String grade_id) {
        this.uid = uid;
        this.coursecate_id = coursecate_id;
        this.page = page;
        this.page_count = page_count;
        this.grade_id = grade_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/index";
    }
}
