/*
 * Asks for the data of the profile's first view for one user; the uid is its only parameter.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 我的首页
 */
public class MyIndexRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;

    public MyIndexRequest(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl() {
        return "api/my/index";
    }
}
