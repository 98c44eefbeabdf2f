/*
 * Deletes one or more cart items for a user in a single call, since course_id may hold several ids
 * joined by commas.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 删除购物车
 */
public class DeleteShopCarRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * Comma-joined course ids, e.g. "3,7,9".
     */
    @FieldName("course_id")
    public String course_id;

    /**
     * Takes the joined id string as is; an empty string is passed through unchanged.
     */
    public DeleteShopCarRequest(String uid, String course_id) {
        this.uid = uid;
        this.course_id = course_id;
    }

    @Override
    public String getUrl() {
        return "api/shopcar/delete_shopcar";
    }
}
