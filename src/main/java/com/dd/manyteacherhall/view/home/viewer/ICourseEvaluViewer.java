/*
 * Extends BaseIViewer with getCourseEvaluSuccess, a callback that receives a list of
 * CourseEvaluBean items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.CourseEvaluBean;

import java.util.List;

public interface ICourseEvaluViewer extends BaseIViewer {
    void getCourseEvaluSuccess(List<CourseEvaluBean> list);
}
