/*
 * Carries the same imei, id, city, school, year, class and teacher values as RegisteredRequest,
 * but without pwd and repwd.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

public class SetCityRequest extends BaseRequest {
    @FieldName("imei")
    public String imei;
    @FieldName("id")
    public String id;
    @FieldName("city")
    public String city;
    @FieldName("school_id")
    public String school_id;
    @FieldName("year_id")
    public String year_id;
    @FieldName("class_id")
    public String class_id;
    @FieldName("teacherid")
    public String teacherid;

    /**
     * The parameter order matches LoginPresenter.sendSetCity's arguments, which are passed
     * straight through, so both must change together.
     */
    public SetCityRequest(String imei, String id, String city, String school_id, String year_id, String class_id, String teacherid) {
        this.imei = imei;
        this.id = id;
        this.city = city;
        this.school_id = school_id;
        this.year_id = year_id;
        this.class_id = class_id;
        this.teacherid = teacherid;
    }

    @Override
    public String getUrl() {
        return "api/login/indexactive";
    }
}
