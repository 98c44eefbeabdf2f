/*
 * Extends BaseIViewer with getTeacherCourseSuccess, a callback that receives a list of
 * OtherCourseBean items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;

import java.util.List;

public interface ITeacherCourseViewer extends BaseIViewer{
    void getTeacherCourseSuccess(List<OtherCourseBean> list);
}
