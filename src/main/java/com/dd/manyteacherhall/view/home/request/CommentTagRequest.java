/*
 * Field-less request; its one override returns a fixed path, and it is built with the implicit
 * default constructor.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;

/**
 * 评价标签: the tags to choose from. It has no fields, so it is sent as a GET.
 */
public class CommentTagRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "api/recommended/evaluatelabel";
    }
}
