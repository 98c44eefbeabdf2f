/*
 * View callback for code requests; a success delivers the returned data string.
 */
package com.dd.manyteacherhall.view.login.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

public interface IGetCodeViewer extends BaseIViewer {
    void getCodeSuccess(String data);
}
