/*
 * Extends BaseIViewer with one callback, payZfbSuccess, receiving an orderInfo String.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

public interface IPayZfbViewer extends BaseIViewer{
    void payZfbSuccess(String orderInfo);
}
