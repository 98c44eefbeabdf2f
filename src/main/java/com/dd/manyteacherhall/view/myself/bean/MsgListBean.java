/*
 * Read-only list row for a message; every field, including the type and if_read flags, is a
 * String, so a caller must test the flags by their text, such as "1" or "0", not as numbers.
 */
package com.dd.manyteacherhall.view.myself.bean;

/**
 * One message in the list from api/my/message_list. type "1" is an activity notice; if_read "0" is unread.
 */
public class MsgListBean {

    private String id;
    private String type;
    private String if_read;
    private String title;
    private String createtime;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getIf_read() {
        return if_read;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }
}
