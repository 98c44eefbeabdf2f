/*
 * Request for paying for the courses in the cart: the constructor fills the three @FieldName
 * fields and getUrl names the endpoint.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 购物车支付; type "1" is WeChat, "2" Alipay
 */
public class CarPayRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * Comma-joined course ids, e.g. "3,7,9".
     */
    @FieldName("course_id")
    public String course_id;
    @FieldName("type")
    public String type;

    /**
     * No argument is checked here; whatever is passed, null included, is stored as is.
     */
    public CarPayRequest(String uid, String course_id, String type) {
        this.uid = uid;
        this.course_id = course_id;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "api/pay/car_pay";
    }
}
