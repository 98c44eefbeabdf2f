/*
 * Sends several message ids at once for one user, joined in msgjson_id, to the all_yidu path, so
 * one call covers a whole batch.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 消息已读
 */
public class MsgYiDuRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * Comma-joined message ids, e.g. "12,15".
     */
    @FieldName("msgjson_id")
    public String msgjson_id;

    public MsgYiDuRequest(String uid, String msgjson_id) {
        this.uid = uid;
        this.msgjson_id = msgjson_id;
    }

    @Override
    public String getUrl() {
        return "api/my/all_yidu";
    }
}
