/*
 * Requests a password change: the old password plus the new one twice, as pwd and repwd, for the
 * user in uid.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 修改密码
 */
public class EditPswRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("oldpwd")
    public String oldpwd;
    @FieldName("pwd")
    public String pwd;
    @FieldName("repwd")
    public String repwd;

    /**
     * Arguments go straight into the fields; whether pwd equals repwd is not checked here.
     */
    public EditPswRequest(String uid, String oldpwd, String pwd, String repwd) {
        this.uid = uid;
        this.oldpwd = oldpwd;
        this.pwd = pwd;
        this.repwd = repwd;
    }

    @Override
    public String getUrl() {
        return "api/Login/editpwd";
    }
}
