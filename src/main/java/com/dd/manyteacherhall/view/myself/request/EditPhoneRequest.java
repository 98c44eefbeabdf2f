/*
 * Requests a phone change for a user, pairing the new phone with the code that goes with it; the
 * fields are set once and getUrl names the path.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 修改手机
 */
public class EditPhoneRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("phone")
    public String phone;
    @FieldName("code")
    public String code;

    public EditPhoneRequest(String uid, String phone, String code) {
        this.uid = uid;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "api/Login/editphone";
    }
}
