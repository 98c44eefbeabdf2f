/*
 * Appeal request holding three text values, set once by the constructor and named by their
 * annotations. getUrl gives a fixed path under api/login.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 申诉: appeals a disabled account with the refusal text, a phone and the device id.
 */
public class AppealRequest extends BaseRequest {
    @FieldName("content")
    public String content;
    @FieldName("phone")
    public String phone;
    /**
     * The key is imei, so whatever device identifier the caller passes is sent under that name.
     */
    @FieldName("imei")
    public String imei;

    public AppealRequest(String content, String phone, String imei) {
        this.content = content;
        this.phone = phone;
        this.imei = imei;
    }

    @Override
    public String getUrl() {
        return "api/login/shensu";
    }
}
