/*
 * Extends BaseIViewer with one callback, SaveGradeSuccess, receiving a String.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

public interface ISaveGradeViewer extends BaseIViewer{
    void SaveGradeSuccess(String success);
}
