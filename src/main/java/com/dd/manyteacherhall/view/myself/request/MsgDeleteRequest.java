/*
 * Asks the server to delete a user's message named by msgjson_id; it shares its field pair with
 * the detail request but posts to a different path.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 消息清除
 */
public class MsgDeleteRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("msgjson_id")
    public String msgjson_id;

    public MsgDeleteRequest(String uid, String msgjson_id) {
        this.uid = uid;
        this.msgjson_id = msgjson_id;
    }

    @Override
    public String getUrl() {
        return "api/my/delete_message";
    }
}
