/*
 * Read-only profile record that pairs each school, year and classs display name with its id, plus
 * three subject values, all Strings without setters.
 */
package com.dd.manyteacherhall.view.myself.bean;

/**
 * Profile details from api/my/my. The class fields are spelled with three s, as the getters are.
 */
public class SelfInfoBean {

    private String avatar;
    private String nickname;
    private String sex;
    private String city;
    private String school_name;
    private String year_name;
    private String classs_name;
    /**
     * The subject values are Strings, so any numeric use needs parsing with its own handling of
     * null or malformed text.
     */
    private String chinese;
    private String math;
    private String english;
    /**
     * Each id sits beside the name field with the same prefix, so a screen can show the name while
     * still holding the id.
     */
    private String school_id;
    private String year_id;
    private String classs_id;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getYear_name() {
        return year_name;
    }

    public String getClasss_name() {
        return classs_name;
    }

    public String getChinese() {
        return chinese;
    }

    public String getMath() {
        return math;
    }

    public String getEnglish() {
        return english;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getYear_id() {
        return year_id;
    }

    public String getClasss_id() {
        return classs_id;
    }
}
