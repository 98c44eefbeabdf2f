/*
 * Fetches the cart of the user in uid; items listed here are removed through DeleteShopCarRequest.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 购物车列表
 */
public class ShopCarRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;

    public ShopCarRequest(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl() {
        return "api/shopcar/index";
    }
}
