/*
 * Carries the fields for binding a phone number to an openid and picks one of two endpoints from
 * type.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 绑定手机号
 */

public class BindPhoneRequest extends BaseRequest {
    @FieldName("openid")
    public String openid;
    @FieldName("nickname")
    public String nickname;
    @FieldName("head_img")
    public String head_img;
    @FieldName("phone")
    public String phone;
    @FieldName("code")
    public String code;
    public String type;

    public BindPhoneRequest(String openid, String nickname, String head_img, String phone, String code, String type) {
        this.openid = openid;
        this.nickname = nickname;
        this.head_img = head_img;
        this.phone = phone;
        this.code = code;
        this.type = type;
    }

    @Override
    public String getUrl() {
        // type must be non-null: "1" returns the wxbang path, and any other value, such as "2",
        // returns qqbang.
        if (type.equals("1")){
            return "api/Login/wxbang";
        }
        return "api/Login/qqbang";

    }
}
