/*
 * Loads the profile of the one user given by uid from the my path.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 个人资料
 */
public class SelfInfoRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;

    public SelfInfoRequest(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl() {
        return "api/my/my";
    }
}
