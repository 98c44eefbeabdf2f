/*
 * Success callback that delivers the courses of the course screen as one list of OtherCourseBean
 * items.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;

import java.util.List;

/**
 * 描述：我的课程接口
 */

public interface IMyCourseViewer extends BaseIViewer {

    void getMyCourseSuccess(List<OtherCourseBean> courseList);
}
