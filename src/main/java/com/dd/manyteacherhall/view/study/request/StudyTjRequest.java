/*
 * Asks for one user's study statistics, sending only uid; StudyPresenter.getStudy reads the
 * response data as a StudyTjBean.
 */
package com.dd.manyteacherhall.view.study.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

public class StudyTjRequest extends BaseRequest {

    /**
     * 请求参数:
     * 用户token : uid
     */
    @FieldName("uid")
    private String uid;

    public StudyTjRequest(String uid){
        this.uid=uid;
    }
    
    @Override
    public String getUrl() {
        return "api/my/study_statistical";
    }
}
