/*
 * Three success callbacks for the personal info screen: one for loading the info as a
 * SelfInfoBean, one for loading the options to choose from as StudentsInfoBean items, and one for
 * saving edits, which passes a message.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.login.bean.StudentsInfoBean;
import com.dd.manyteacherhall.view.myself.bean.SelfInfoBean;

import java.util.List;

public interface ISelfInfoViewer extends BaseIViewer {

    void getSelfInfoSuccess(SelfInfoBean infoBean);

    void getChooseSuccess(List<StudentsInfoBean> infoBeans);

    void editSelfInfoSuccess(String message);
}
