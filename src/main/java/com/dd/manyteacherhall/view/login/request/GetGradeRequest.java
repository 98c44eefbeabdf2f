/*
 * Carries one school_id to the grade-list path; LoginPresenter.getGradeInfo builds it from its
 * schoolId argument.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 获取年级
 */

public class GetGradeRequest extends BaseRequest {
    @FieldName("school_id")
    public String school_id;
    public GetGradeRequest(String school_id) {
        this.school_id = school_id;
    }

    @Override
    public String getUrl() {
        return "api/Login/indexpwdgrade";
    }
}
