/*
 * Sends the three study-page requests through the inherited requestManager and hands each result
 * to an IStudyViewer: the statistics, a page of the user's courses and a page of the user's
 * teachers. Every error path passes the response code and message to viewer.onError, so that
 * callback alone does not say which request failed. getInstance creates one shared instance on its
 * first call and returns it on every later call.
 */
package com.dd.manyteacherhall.view.study.presenter;

import com.dd.manyteacherhall.net.base.BasePresenter;
import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.BaseResponse;
import com.dd.manyteacherhall.net.base.OnRequestListener;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.study.bean.MyCourseBean;
import com.dd.manyteacherhall.view.study.bean.StudyTjBean;
import com.dd.manyteacherhall.view.study.request.MyCourseRequest;
import com.dd.manyteacherhall.view.study.request.MyTeacherRequest;
import com.dd.manyteacherhall.view.study.request.StudyTjRequest;
import com.dd.manyteacherhall.view.study.viewer.IStudyViewer;

import java.util.List;

public class StudyPresenter extends BasePresenter {

    private static StudyPresenter mInstance;
    
    public static StudyPresenter getInstance(){
        if (mInstance==null)
            mInstance=new StudyPresenter();
        return mInstance;
    }

    public void getStudy(String uid, final IStudyViewer viewer){
        // Here false goes with casting the data to a single StudyTjBean; the two list requests
        // pass true and cast to a List.
        requestManager.sendRequest(new StudyTjRequest(uid), StudyTjBean.class, false, new OnRequestListener() {
            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getStudySuccess((StudyTjBean) response.getData());
            }

            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }
        });
    }
    
    /**
     * The page and count strings are sent as the request's page and page_count fields without
     * change.
     */
    public void getMyCourse(String uid, String page, String count, final IStudyViewer viewer){
        requestManager.sendRequest(new MyCourseRequest(uid,page,count), MyCourseBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The list's element type depends on MyCourseBean.class being passed to
                // sendRequest above, since the cast itself is unchecked.
                viewer.getMyCourseSuccess((List<MyCourseBean>) response.getData());
            }

            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }
        });
    }

    public void getMyTeacher(String uid, String page, String count, final IStudyViewer viewer){
        requestManager.sendRequest(new MyTeacherRequest(uid,page,count), TeacherBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // As in getMyCourse, the unchecked cast depends on TeacherBean.class being passed
                // to sendRequest.
                viewer.getMyTeacherSuccess((List<TeacherBean>) response.getData());
            }

            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }
        });
    }
}
