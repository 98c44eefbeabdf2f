/*
 * Extends BaseIViewer with getBoutiCourseSuccess, a callback that receives a list of CourseBean
 * items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.CourseBean;

import java.util.List;

public interface IBoutiCourseViewer extends BaseIViewer{
    void getBoutiCourseSuccess(List<CourseBean> list);
}
