/*
 * Recommend tab request. It shares its path with OtherCourseRequest and SubRequest, so
 * coursecate_id picks which tab's content the server returns.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 推荐tab内容: the recommend tab (coursecate_id "-1") for the chosen grade.
 */
public class RecommRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * Taken from the constructor rather than fixed here; the caller must pass "-1" to get the
     * recommend layout.
     */
    @FieldName("coursecate_id")
    public String coursecate_id;
    @FieldName("grade_id")
    public String grade_id;

    public RecommRequest(String uid, String coursecate_id, String grade_id) {
        this.uid = uid;
        this.coursecate_id = coursecate_id;
        this.grade_id = grade_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/index";
    }
}
