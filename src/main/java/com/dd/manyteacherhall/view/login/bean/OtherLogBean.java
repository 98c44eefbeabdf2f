package com.dd.manyteacherhall.view.login.bean;

/**
 * Reply of the WeChat/QQ login. type "1" = account linked, "2"/"3" = a phone must be bound;
 * area "1" = profile filled in.
 */
public class OtherLogBean {

    private String type;
    private String id;
    private String phone;
    private String token;
    private String area;
    private String search_class_name;
    private String search_class_id;
    private String password;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getArea() {
        return area;
    }

    public String getSearch_class_name() {
        return search_class_name;
    }

    public String getSearch_class_id() {
        return search_class_id;
    }

    public String getPassword() {
        return password;
    }
}
