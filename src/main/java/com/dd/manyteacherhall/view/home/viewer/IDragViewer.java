/*
 * Extends BaseIViewer with one callback, editTabSortSuccess, receiving a String message.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

public interface IDragViewer extends BaseIViewer {
    void editTabSortSuccess(String msg);
}
