/*
 * Field-less request built with the implicit constructor; its only override returns a fixed path
 * under api/login.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;

/**
 * The validity in days of a bought course. It has no fields, so it is sent as a GET.
 */
public class CourseIndateRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "api/login/ordertime";
    }
}
