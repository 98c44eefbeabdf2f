/*
 * View callback with four list hooks, for school, class, grade and teacher lookups, each receiving
 * StudentsInfoBean items, plus a registration hook that takes a message string.
 */
package com.dd.manyteacherhall.view.login.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.login.bean.StudentsInfoBean;

import java.util.List;

public interface IStudentViewer extends BaseIViewer {
    void getSchoolSuccess(List<StudentsInfoBean> list);

    void getClassSuccess(List<StudentsInfoBean> list);

    void getGradeSuccess(List<StudentsInfoBean> list);

    void getTeacherSuccess(List<StudentsInfoBean> list);

    void registeredSuccess(String msg);
}
