/*
 * Extends BaseIViewer with getCourseSectionSuccess, a callback that receives a list of
 * CourseSectionBean items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.CourseSectionBean;

import java.util.List;

public interface ICourseDirectoryViewer extends BaseIViewer{
    void getCourseSectionSuccess(List<CourseSectionBean> list);
}
