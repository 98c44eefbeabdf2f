/*
 * Carries the whole profile in one request: the user id and ten more editable values, from avatar
 * and nickname to school, grade, class and three subject fields. Every value is a String, ids
 * included, and all are set once by the constructor.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 修改个人资料
 */
public class EditInfoRequest extends BaseRequest {
    @FieldName("uid")
    public String uid;
    /**
     * Base64 JPEG of a newly picked photo, or "" to keep the current one.
     */
    @FieldName("avatar")
    public String avatar;
    @FieldName("nickname")
    public String nickname;
    @FieldName("sex")
    public String sex;
    @FieldName("city")
    public String city;
    @FieldName("school_id")
    public String school_id;
    @FieldName("year_id")
    public String year_id;
    @FieldName("class_id")
    public String class_id;
    @FieldName("chinese")
    public String chinese;
    @FieldName("math")
    public String math;
    @FieldName("english")
    public String english;

    /**
     * Parameter order is the field order; with eleven parameters of the same type, swapping two
     * still compiles, so callers must keep school_id, year_id, class_id and the three subject
     * values in this exact sequence.
     */
    public EditInfoRequest(String uid, String avatar, String nickname, String sex, String city, String school_id, String year_id, String class_id, String chinese, String math, String english) {
        this.uid = uid;
        this.avatar = avatar;
        this.nickname = nickname;
        this.sex = sex;
        this.city = city;
        this.school_id = school_id;
        this.year_id = year_id;
        this.class_id = class_id;
        this.chinese = chinese;
        this.math = math;
        this.english = english;
    }

    @Override
    public String getUrl() {
        return "api/my/save_my";
    }
}
