/*
 * Extends BaseIViewer with three callbacks: getCourseDetailSuccess takes a CourseDetailBean, while
 * addShopCarSuccess and collectionCourseSuccess each take a String.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.CourseDetailBean;

public interface ICourseViewer extends BaseIViewer{
    void getCourseDetailSuccess(CourseDetailBean bean);

    void addShopCarSuccess(String success);

    void collectionCourseSuccess(String success);
}
