/*
 * Collection toggle request: one class serves both directions, with type choosing add or remove,
 * and getUrl returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 课程收藏: collects (type "1") or removes (type "2") a course.
 */
public class CollectionCourseRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("course_id")
    public String course_id;
    /**
     * Taken as text, so pass "1" or "2", not an int.
     */
    @FieldName("type")
    public String type;

    public CollectionCourseRequest(String uid, String course_id, String type) {
        this.uid = uid;
        this.course_id = course_id;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "api/recommended/collection";
    }
}
