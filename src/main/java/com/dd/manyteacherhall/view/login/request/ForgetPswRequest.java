/*
 * Packages the phone, a verification code and a new password entered twice for the forget path.
 * The two passwords are not compared here; both are stored as given.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 忘记密码
 */

public class ForgetPswRequest extends BaseRequest {

    @FieldName("phone")
    public String phone;
    @FieldName("code")
    public String code;
    @FieldName("pwd")
    public String pwd;
    @FieldName("repwd")
    public String repwd;

    public ForgetPswRequest(String phone, String code, String pwd, String repwd) {
        this.phone = phone;
        this.code = code;
        this.pwd = pwd;
        this.repwd = repwd;
    }

    @Override
    public String getUrl() {
        return "api/Login/forget";
    }
}
