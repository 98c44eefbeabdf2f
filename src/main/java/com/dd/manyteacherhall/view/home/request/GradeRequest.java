/*
 * Field-less request built with the implicit constructor; getUrl alone gives its fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;

/**
 * 推荐tab 班级选择列表. It has no fields, so it is sent as a GET.
 */
public class GradeRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "api/recommended/class_list";
    }
}
