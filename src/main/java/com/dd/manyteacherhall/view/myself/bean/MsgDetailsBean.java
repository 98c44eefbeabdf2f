/*
 * Read-only holder for a message's body and creation time, both Strings with no setters.
 */
package com.dd.manyteacherhall.view.myself.bean;

/**
 * Message details from api/my/message_detail; content is HTML for activity notices.
 */
public class MsgDetailsBean {

    private String content;
    private String createtime;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }
}
