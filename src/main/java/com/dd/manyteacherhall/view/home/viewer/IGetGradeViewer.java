/*
 * Extends BaseIViewer with getGradeSuccess, a callback that receives a list of GradeBean items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.GradeBean;

import java.util.List;

public interface IGetGradeViewer extends BaseIViewer{
    void getGradeSuccess(List<GradeBean> list);
}
