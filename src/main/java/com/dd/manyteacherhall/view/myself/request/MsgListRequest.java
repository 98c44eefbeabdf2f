/*
 * Fetches a page of a user's messages; the paging values travel as Strings, so numbers are
 * converted to text before the constructor is called.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 消息列表
 */
public class MsgListRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;

    public MsgListRequest(String uid, String page, String page_count) {
        this.uid = uid;
        this.page = page;
        this.page_count = page_count;
    }

    @Override
    public String getUrl() {
        return "api/my/message_list";
    }
}
