/*
 * View callback for setting a city; a success delivers a message string.
 */
package com.dd.manyteacherhall.view.login.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

public interface ISetCityViewer extends BaseIViewer {
    void setCitySuccess(String msg);
}
