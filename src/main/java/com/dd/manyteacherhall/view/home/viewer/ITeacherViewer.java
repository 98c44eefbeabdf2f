/*
 * Extends BaseIViewer with two callbacks: getTeacherDetailSuccess takes a TeacherDetailBean, and
 * foucsTeacherSuccess takes a String message.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.TeacherDetailBean;

public interface ITeacherViewer extends BaseIViewer{
    void getTeacherDetailSuccess(TeacherDetailBean bean);

    void foucsTeacherSuccess(String msg);
}
