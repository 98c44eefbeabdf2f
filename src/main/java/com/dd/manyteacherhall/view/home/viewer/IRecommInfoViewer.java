/*
 * Extends BaseIViewer with one callback, getRecommInfoSuccess, that receives a single RecommBean.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.RecommBean;

public interface IRecommInfoViewer extends BaseIViewer {
    void getRecommInfoSuccess(RecommBean bean);
}
