/*
 * Grade save request: the constructor stores uid and the chosen class id, and getUrl returns a
 * fixed path under api/my.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * Saves the class the user chose to browse by (returned at login as search_class_id).
 */
public class SaveGradeRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * Carries the same id as the class chosen on the grade screen and the grade_id sent by the
     * paged requests.
     */
    @FieldName("search_class_id")
    public String search_class_id;

    public SaveGradeRequest(String uid, String search_class_id) {
        this.uid = uid;
        this.search_class_id = search_class_id;
    }

    @Override
    public String getUrl() {
        return "api/my/search_id";
    }
}
