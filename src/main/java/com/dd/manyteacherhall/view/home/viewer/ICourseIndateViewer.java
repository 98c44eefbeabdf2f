/*
 * Extends BaseIViewer with one callback, getIndateSuccess, receiving its days value as a String.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

public interface ICourseIndateViewer extends BaseIViewer{
    void getIndateSuccess(String days);
}
