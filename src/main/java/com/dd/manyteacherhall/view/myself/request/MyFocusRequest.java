/*
 * Fetches a page of the my_focus list for a user, built the same way as the collection and course
 * requests, with paging values as Strings.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 我的关注
 */
public class MyFocusRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;

    public MyFocusRequest(String uid, String page, String page_count) {
        this.uid = uid;
        this.page = page;
        this.page_count = page_count;
    }

    @Override
    public String getUrl() {
        return "api/my/my_focus";
    }
}
