package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

/**
 * 描述：设置密码接口
 */

public interface IEditPswViewer extends BaseIViewer {

    /**
     * Called with the server message once the password change succeeds.
     */
    void editPswSuccess(String message);
}
