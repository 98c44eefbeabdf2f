/*
 * Holds imei, phone and password for a password login aimed at the index path. Values are stored
 * as passed, without checks.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 密码登录
 */

public class PswLoginRequest extends BaseRequest {
    @FieldName("imei")
    public String imei;
    @FieldName("phone")
    public String phone;
    @FieldName("pwd")
    public String pwd;

    public PswLoginRequest(String imei, String phone, String pwd) {
        this.imei = imei;
        this.phone = phone;
        this.pwd = pwd;
    }

    @Override
    public String getUrl() {
        return "api/Login/index";
    }
}
