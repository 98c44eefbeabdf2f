/*
 * Extends LoginBean with area and password, so it inherits id, token and type; the two added
 * fields are read-only text.
 */
package com.dd.manyteacherhall.view.login.bean;

/**
 * Reply of the WeChat/QQ login. type "1" = account linked, "2"/"3" = a phone must be bound;
 * area "1" = profile filled in.
 */
public class OtherLogBean extends LoginBean {

    private String area;
    private String password;

    public String getArea() {
        return area;
    }

    public String getPassword() {
        return password;
    }
}
