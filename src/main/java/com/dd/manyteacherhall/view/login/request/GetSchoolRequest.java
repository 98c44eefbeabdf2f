/*
 * Carries one city value to the school-list path, the first of the presenter's four lookup
 * requests.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 获取学校数据
 */

public class GetSchoolRequest extends BaseRequest{
    @FieldName("city")
    private String city;

    public GetSchoolRequest(String city) {
        this.city = city;
    }

    @Override
    public String getUrl() {
        return "api/Login/indexpwdschool";
    }
}
