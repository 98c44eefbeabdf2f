/*
 * Extends BaseIViewer with one callback, sendAppealSuccess, receiving a String.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

public interface IAppealViewer extends BaseIViewer{
    void sendAppealSuccess(String success);
}
