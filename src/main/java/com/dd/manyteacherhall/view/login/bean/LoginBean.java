/*
 * Read-only session value: id, phone, token and type come from the login reply, along with the
 * saved browsing class as both id and name. With no setters or constructor, values come only from
 * parsing.
 */
package com.dd.manyteacherhall.view.login.bean;

/**
 * Signed-in user, parsed from the password, code and phone-binding logins as a single object.
 * type "0" means the profile is already filled in.
 */
public class LoginBean {

    private String id;
    private String phone;
    private String token;
    /**
     * Text; test with "0".equals(getType()), so a missing type counts as not filled in.
     */
    private String type;
    private String search_class_name;
    /**
     * Same value SaveGradeRequest later stores.
     */
    private String search_class_id;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getSearch_class_name() {
        return search_class_name;
    }

    public String getSearch_class_id() {
        return search_class_id;
    }
}
