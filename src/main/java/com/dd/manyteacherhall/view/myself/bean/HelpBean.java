/*
 * Read-only holder for one help entry; HelpActivity binds its title and content to each row.
 */
package com.dd.manyteacherhall.view.myself.bean;

/**
 * One help entry from api/login/help_list.
 */
public class HelpBean {

    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
