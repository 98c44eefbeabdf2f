/*
 * Extends BaseIViewer with getPublicClassSuccess, a callback that receives a list of
 * PublicCourseBean items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.PublicCourseBean;

import java.util.List;

public interface IPublicClassViewer extends BaseIViewer{
    void getPublicClassSuccess(List<PublicCourseBean> list);
}
