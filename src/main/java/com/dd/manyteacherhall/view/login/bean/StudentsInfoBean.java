/*
 * Generic read-only id and name pair shared by the four lookup kinds.
 */
package com.dd.manyteacherhall.view.login.bean;

/**
 * One school, grade, class or head teacher offered by the lookups.
 */
public class StudentsInfoBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
