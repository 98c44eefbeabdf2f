/*
 * Two success callbacks for the cart: one delivers its courses as OtherCourseBean items, the other
 * passes a message after a deletion.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;

import java.util.List;

public interface IShopCarViewer extends BaseIViewer {

    void getShopCarSuccess(List<OtherCourseBean> courseList);

    void deleteShopCarSuccess(String message);
}
