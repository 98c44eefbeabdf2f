/*
 * Follow toggle request: one class serves both directions, with type choosing follow or unfollow.
 * It stores the user and teacher ids, and getUrl returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 关注: follows (type "1") or unfollows (type "2") a teacher.
 */
public class FoucsTeacherRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("teacher_id")
    public String teacher_id;
    /**
     * Taken as text, so pass "1" or "2", not an int.
     */
    @FieldName("type")
    public String type;

    public FoucsTeacherRequest(String uid, String teacher_id, String type) {
        this.uid = uid;
        this.teacher_id = teacher_id;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "api/recommended/focus";
    }
}
