/*
 * Carries one class_id to the teacher-list path; LoginPresenter.getTeacherInfo builds it from its
 * classId argument.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 获取老师
 */

public class GetTeacherRequest extends BaseRequest {
    @FieldName("class_id")
    private String class_id;

    public GetTeacherRequest(String class_id) {
        this.class_id = class_id;
    }

    @Override
    public String getUrl() {
        return "api/Login/indexpwdteacher";
    }
}
