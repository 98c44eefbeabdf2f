/*
 * Holds a type code, openId, name and cover URL, all set once by one constructor in public,
 * mutable fields.
 */
package com.dd.manyteacherhall.view.login.bean;

public class ThirdUserInfo {
    public int type;
    public String openId;
    public String name;
    public String coverUrl;

    public ThirdUserInfo(int type, String openId, String name, String coverUrl) {
        this.type = type;
        this.openId = openId;
        this.name = name;
        this.coverUrl = coverUrl;
    }
}
