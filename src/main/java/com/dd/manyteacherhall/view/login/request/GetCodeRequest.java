/*
 * Carries only the phone number to the sendcode path, for LoginPresenter.getCode.
 */
package com.dd.manyteacherhall.view.login.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 获取验证码
 */

public class GetCodeRequest extends BaseRequest {
    @FieldName("phone")
    public String phone;

    public GetCodeRequest(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrl() {
        return "api/Login/sendcode";
    }
}
