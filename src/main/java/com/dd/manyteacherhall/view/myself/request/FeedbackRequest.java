/*
 * Posts a user's feedback text: uid names the sender and content carries the message as typed,
 * unchanged by the constructor.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 意见反馈
 */
public class FeedbackRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("content")
    public String content;

    public FeedbackRequest(String uid, String content) {
        this.uid = uid;
        this.content = content;
    }

    @Override
    public String getUrl() {
        return "api/my/feedback";
    }
}
