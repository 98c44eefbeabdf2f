/*
 * Success callback that delivers the courses of the collection screen as one list of
 * OtherCourseBean items.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;

import java.util.List;

/**
 * 描述：我的收藏接口
 */

public interface IMyCollectionViewer extends BaseIViewer {

    void getMyCollectionSuccess(List<OtherCourseBean> courseList);
}
