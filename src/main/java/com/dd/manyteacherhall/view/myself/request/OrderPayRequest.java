/*
 * Starts payment of an existing order: uid and id select the order, and type picks the pay way by
 * the codes in the class comment.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 订单支付; type "1" is WeChat, "2" Alipay
 */
public class OrderPayRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("id")
    public String id;
    @FieldName("type")
    public String type;

    public OrderPayRequest(String uid, String id, String type) {
        this.uid = uid;
        this.id = id;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "api/pay/order_zhifu";
    }
}
