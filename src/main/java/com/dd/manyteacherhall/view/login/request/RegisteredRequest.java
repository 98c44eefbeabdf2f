/*
 * Bundles nine values for first-login registration: imei, account id, the password twice, and the
 * city, school, year, class and teacher ids, all for the indexpwdactive path.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 首次登录注册
 */

public class RegisteredRequest extends BaseRequest {
    @FieldName("imei")
    public String imei;
    @FieldName("id")
    public String id;
    @FieldName("pwd")
    public String pwd;
    @FieldName("repwd")
    public String repwd;
    @FieldName("city")
    public String city;
    @FieldName("school_id")
    public String school_id;
    @FieldName("year_id")
    public String year_id;
    @FieldName("class_id")
    public String class_id;
    /**
     * The key is teacherid with no underscore, unlike school_id, year_id and class_id.
     */
    @FieldName("teacherid")
    public String teacherid;

    /**
     * All nine parameters are Strings, so callers must keep exactly this order; the compiler
     * cannot catch a swap.
     */
    public RegisteredRequest(String imei, String id, String pwd, String repwd, String city, String school_id, String year_id, String class_id, String teacherid) {
        this.imei = imei;
        this.id = id;
        this.pwd = pwd;
        this.repwd = repwd;
        this.city = city;
        this.school_id = school_id;
        this.year_id = year_id;
        this.class_id = class_id;
        this.teacherid = teacherid;
    }

    @Override
    public String getUrl() {
        return "api/Login/indexpwdactive";
    }
}
