/*
 * Success callback that passes the message returned once a password is set.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

/**
 * 描述：设置密码接口
 */

public interface ISetPswViewer extends BaseIViewer {

    void setPswSuccess(String message);
}
