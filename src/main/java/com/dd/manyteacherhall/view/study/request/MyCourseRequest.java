/*
 * Describes the request for one page of the user's studied courses: each field marked FieldName is
 * sent under that name, and getUrl gives the relative path. StudyPresenter.getMyCourse builds it,
 * passing uid, page and count straight through.
 */
package com.dd.manyteacherhall.view.study.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

public class MyCourseRequest extends BaseRequest {

    /**
     * 请求参数:
     * 用户token : uid
     * 页码 : page
     * 每页数量 : page_count
     */
    @FieldName("uid")
    public String uid;
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;

    public MyCourseRequest(String uid, String page, String page_count){
        this.uid=uid;
        this.page=page;
        this.page_count=page_count;
    }

    @Override
    public String getUrl() {
        return "api/my/my_study";
    }
}
