/*
 * Callbacks that a study screen implements to receive its course list, its study statistics and
 * its teacher list once each has loaded.
 */
package com.dd.manyteacherhall.view.study.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.study.bean.MyCourseBean;
import com.dd.manyteacherhall.view.study.bean.StudyTjBean;

import java.util.List;

public interface IStudyViewer extends BaseIViewer {

    /**
     * Receives the whole course list in one call.
     */
    void getMyCourseSuccess(List<MyCourseBean> beans);

    void getStudySuccess(StudyTjBean bean);

    void getMyTeacherSuccess(List<TeacherBean> beans);
}
