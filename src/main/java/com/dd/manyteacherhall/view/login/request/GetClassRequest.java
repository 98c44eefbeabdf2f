/*
 * Carries one year_id value to the class-list path; the constructor only stores it.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 获取班级
 */

public class GetClassRequest extends BaseRequest {
    @FieldName("year_id")
    private String year_id;
    public GetClassRequest(String year_id) {
        this.year_id = year_id;
    }

    @Override
    public String getUrl() {
        return "api/Login/indexpwdclass";
    }
}
