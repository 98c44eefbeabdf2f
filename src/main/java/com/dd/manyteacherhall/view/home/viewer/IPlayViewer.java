/*
 * Extends BaseIViewer with one callback, sendPlayInfoSuccess, receiving a String.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

public interface IPlayViewer extends BaseIViewer{
    void sendPlayInfoSuccess(String success);
}
