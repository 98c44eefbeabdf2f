/*
 * Holds a user id, phone and code for the code-check call; the constructor fills all three fields
 * and getUrl names the path under the app's API base.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 校验码: checks the code sent to the current phone
 */
public class CheckCodeReuqest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("phone")
    public String phone;
    @FieldName("code")
    public String code;

    /**
     * Values are stored as given, with no trimming or validation.
     */
    public CheckCodeReuqest(String uid, String phone, String code) {
        this.uid = uid;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "api/login/yanzheng_phone";
    }
}
