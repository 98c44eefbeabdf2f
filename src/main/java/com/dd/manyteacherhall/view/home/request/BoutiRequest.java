/*
 * Paged request for featured courses: the constructor takes page, page size and grade id as text,
 * and getUrl returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 精品课: one page of featured courses for the chosen grade.
 */
public class BoutiRequest extends BaseRequest {
    /**
     * The fields are public and mutable, so a caller can reassign page on one instance to ask for
     * the next page.
     */
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;
    @FieldName("grade_id")
    public String grade_id;

    public BoutiRequest(String page, String page_count, String grade_id) {
        this.page = page;
        this.page_count = page_count;
        this.grade_id = grade_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/jingpin_course_list";
    }
}
