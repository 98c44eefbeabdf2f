/*
 * Extends BaseIViewer with getSubInfoSuccess, a callback that receives a list of TeacherBean
 * items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;

import java.util.List;

public interface ISubViewer extends BaseIViewer {
    void getSubInfoSuccess(List<TeacherBean> beans);
}
