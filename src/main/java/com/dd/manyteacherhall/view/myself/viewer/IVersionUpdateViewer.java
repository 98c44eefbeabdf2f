/*
 * Success callback that delivers the version information as a VersionBean.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.myself.bean.VersionBean;

/**
 * 描述：版本号更新接口
 */

public interface IVersionUpdateViewer extends BaseIViewer {

    void getVersionSuccess(VersionBean versionBean);
}
