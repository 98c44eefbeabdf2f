/*
 * Success callback that delivers the data for the "my" page as a single MyIndexBean.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.myself.bean.MyIndexBean;

/**
 * 描述：我的接口
 */

public interface IMyViewer extends BaseIViewer {


    void getMyInfoSuccess(MyIndexBean bean);
}
