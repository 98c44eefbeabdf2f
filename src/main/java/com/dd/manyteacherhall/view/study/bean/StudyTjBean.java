/*
 * Holds one user's study statistics from the statistics request: a nickname, an avatar and four
 * more values. StudyPresenter.getStudy casts the response data to this type and passes it to the
 * viewer. Every field is a String, even where the value may be numeric, so any sum, comparison or
 * number format must parse it first.
 */
package com.dd.manyteacherhall.view.study.bean;

public class StudyTjBean {


    private String nickname;
    private String avatar;
    private String zong_time_data;
    private String zong_c_data;
    private String day_data;
    private String day_c_data;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getZong_time_data() {
        return zong_time_data;
    }

    public void setZong_time_data(String zong_time_data) {
        this.zong_time_data = zong_time_data;
    }

    public String getZong_c_data() {
        return zong_c_data;
    }

    public void setZong_c_data(String zong_c_data) {
        this.zong_c_data = zong_c_data;
    }

    public String getDay_data() {
        return day_data;
    }

    public void setDay_data(String day_data) {
        this.day_data = day_data;
    }

    public String getDay_c_data() {
        return day_c_data;
    }

    public void setDay_c_data(String day_c_data) {
        this.day_c_data = day_c_data;
    }
}
