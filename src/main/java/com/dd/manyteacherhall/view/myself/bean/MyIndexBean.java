/*
 * Read-only summary for the profile tab with identity fields and four counters; it has no setters
 * and no logic beyond its getters.
 */
package com.dd.manyteacherhall.view.myself.bean;

/**
 * Profile tab summary from api/my/index. The counts are kept as the strings received.
 */
public class MyIndexBean {

    private String avatar;
    private String nickname;
    private String phone;
    private String sex;
    private String year_name;
    /**
     * A caller that uses a counter as a number must parse it and handle null or non-numeric text,
     * because nothing here checks the value.
     */
    private String shopcar_count;
    private String message_count;
    private String myfollow_count;
    private String myollection_count;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getYear_name() {
        return year_name;
    }

    public String getShopcar_count() {
        return shopcar_count;
    }

    public String getMessage_count() {
        return message_count;
    }

    public String getMyfollow_count() {
        return myfollow_count;
    }

    public String getMyollection_count() {
        return myollection_count;
    }
}
