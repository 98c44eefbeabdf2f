/*
 * Carries imei and openid for a third-party login and picks the path from type.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 第三方登录
 */

public class OtherLoginRequest extends BaseRequest {
    @FieldName("imei")
    public String imei;
    @FieldName("openid")
    public String openid;
    public String type;

    public OtherLoginRequest(String imei, String openid, String type) {
        this.imei = imei;
        this.openid = openid;
        this.type = type;
    }

    @Override
    public String getUrl() {
        // type must be non-null: "1" gives the wxlogin path, and any other value gives qqlogin.
        if (type.equals("1")){
            return "api/Login/wxlogin";
        }
        return "api/Login/qqlogin";
    }
}
