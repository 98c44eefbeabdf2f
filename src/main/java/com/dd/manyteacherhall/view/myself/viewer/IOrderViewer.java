/*
 * Success callback that delivers the order list as a list of OrderBean items.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.myself.bean.OrderBean;

import java.util.List;

/**
 * 描述：订单接口
 */

public interface IOrderViewer extends BaseIViewer {


    void getOrderSuccess(List<OrderBean> list);
}
