/*
 * Tab order save request: the constructor stores the uid and the joined id string, and getUrl
 * returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 编辑tab排序: saves the tab ids in their new order, comma-joined.
 */
public class EditTabSortRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * Order matters: tabs with ids "5", "2", "9" arranged in that order are sent as "5,2,9".
     */
    @FieldName("sorting")
    public String sorting;

    public EditTabSortRequest(String uid, String sorting) {
        this.uid = uid;
        this.sorting = sorting;
    }

    @Override
    public String getUrl() {
        return "api/recommended/edit_user_course";
    }
}
