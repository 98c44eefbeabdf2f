/*
 * Cart-add request: the constructor copies both ids into annotated public fields, and getUrl
 * returns a fixed relative path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 添加购物车: adds a course to the cart.
 */
public class AddShopCarRequest extends BaseRequest {
    /**
     * Both ids are text, so numeric ids must be converted before construction.
     */
    @FieldName("uid")
    public String uid;
    @FieldName("course_id")
    public String course_id;

    public AddShopCarRequest(String uid, String course_id) {
        this.uid = uid;
        this.course_id = course_id;
    }

    @Override
    public String getUrl() {
        return "api/shopcar/add";
    }
}
