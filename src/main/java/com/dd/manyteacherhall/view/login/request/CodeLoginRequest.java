/*
 * Holds imei, phone and code for a code-based login and points at the indexcode path.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 验证码登录
 */

public class CodeLoginRequest extends BaseRequest{
    @FieldName("imei")
   public String imei;
    @FieldName("phone")
    public String phone;
    @FieldName("code")
    public String code;

    /**
     * Arguments are stored as given, with no validation.
     */
    public CodeLoginRequest(String imei, String phone, String code) {
        this.imei = imei;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "api/Login/indexcode";
    }
}
