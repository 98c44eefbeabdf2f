/*
 * Fetches one page of a user's orders for the chosen tab; besides the usual paging strings it
 * carries type, so each tab and page needs its own instance.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 我的订单
 */
public class OrderRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * The order tab index ("0", "1" or "2").
     */
    @FieldName("type")
    public String type;
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;

    /**
     * Argument order is uid, type, then the two paging values.
     */
    public OrderRequest(String uid, String type, String page, String page_count) {
        this.uid = uid;
        this.type = type;
        this.page = page;
        this.page_count = page_count;
    }

    @Override
    public String getUrl() {
        return "api/my/my_order";
    }
}
