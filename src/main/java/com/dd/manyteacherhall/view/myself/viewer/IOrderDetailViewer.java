/*
 * Success callback that delivers the details of one order as an OrderDetailBean.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.myself.bean.OrderDetailBean;

/**
 * 描述：订单详情接口
 */

public interface IOrderDetailViewer extends BaseIViewer {

    void getOrderDetailSuccess(OrderDetailBean bean);
}
