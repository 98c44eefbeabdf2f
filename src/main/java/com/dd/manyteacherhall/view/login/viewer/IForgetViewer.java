/*
 * View callback for password reset; a success delivers a message string.
 */
package com.dd.manyteacherhall.view.login.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

public interface IForgetViewer extends BaseIViewer {
    void forgetPswSuccess(String msg);
}
