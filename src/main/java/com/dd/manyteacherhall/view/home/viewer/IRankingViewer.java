/*
 * Extends BaseIViewer with two callbacks, getTeacherRankingSuccess and getTeacherRecommSuccess,
 * each receiving a list of TeacherBean items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;

import java.util.List;

public interface IRankingViewer extends BaseIViewer{
    void getTeacherRankingSuccess(List<TeacherBean> list);

    void getTeacherRecommSuccess(List<TeacherBean> list);
}
