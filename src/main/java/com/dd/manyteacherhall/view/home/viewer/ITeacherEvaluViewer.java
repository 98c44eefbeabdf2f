/*
 * Extends BaseIViewer with getTeacherEvaluSuccess, a callback that receives a list of
 * CourseEvaluBean items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.CourseEvaluBean;

import java.util.List;

public interface ITeacherEvaluViewer extends BaseIViewer{
    void getTeacherEvaluSuccess(List<CourseEvaluBean> list);
}
