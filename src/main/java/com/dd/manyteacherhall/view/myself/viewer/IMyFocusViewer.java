/*
 * Success callback that delivers the followed teachers as one list of TeacherBean items.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;

import java.util.List;

/**
 * 描述：我的关注接口
 */

public interface IMyFocusViewer extends BaseIViewer {

    void getMyFocusSuccess(List<TeacherBean> teacherBean);
}
