/*
 * Payment request for a single course: the constructor stores user, course and channel, and getUrl
 * returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 立即支付: pays one course; type "1" WeChat, "2" Alipay.
 */
public class PayRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("course_id")
    public String course_id;
    /**
     * Taken as text, so pass "1" or "2"; the channel chosen here must match the SDK that handles
     * the reply.
     */
    @FieldName("type")
    public String type;

    public PayRequest(String uid, String course_id, String type) {
        this.uid = uid;
        this.course_id = course_id;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "api/pay/immediately";
    }
}
