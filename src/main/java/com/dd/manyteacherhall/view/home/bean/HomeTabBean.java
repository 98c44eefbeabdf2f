/*
 * Read-only tab value with id and name set by parsing; id is text, so compare it with equals.
 */
package com.dd.manyteacherhall.view.home.bean;

/**
 * One home tab (course category): id and name. The list starts with "订阅" and "推荐".
 */
public class HomeTabBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
