/*
 * Extends BaseIViewer with getHomeTabList, a callback that receives a list of HomeTabBean items.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.HomeTabBean;

import java.util.List;

public interface IHomeTabViewer extends BaseIViewer{
    void getHomeTabList(List<HomeTabBean> list);
}
