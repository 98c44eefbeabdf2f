/*
 * Success callback that delivers the help center entries as a list of HelpBean items.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.myself.bean.HelpBean;

import java.util.List;

/**
 * 描述：帮助中心接口
 */

public interface IHelpViewer extends BaseIViewer {

    void getHelpSuccess(List<HelpBean> helpBeans);
}
