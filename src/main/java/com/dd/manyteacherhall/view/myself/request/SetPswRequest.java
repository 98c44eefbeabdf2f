/*
 * Sets a password for a user in one step: unlike the change request it sends no old password and
 * no repeated entry.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 设置密码
 */
public class SetPswRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("pwd")
    public String pwd;

    public SetPswRequest(String uid, String pwd) {
        this.uid = uid;
        this.pwd = pwd;
    }

    @Override
    public String getUrl() {
        return "api/login/addpwd";
    }
}
