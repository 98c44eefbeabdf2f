/*
 * Extends BaseIViewer with getOtherCourseInfoSuccess, a callback that receives a list of
 * OtherCourseBean items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;

import java.util.List;

public interface IOtherCourseViewer extends BaseIViewer{
    void getOtherCourseInfoSuccess(List<OtherCourseBean> list);
}
