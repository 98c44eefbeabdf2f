/*
 * Callback that receives the sign string once a cart payment request succeeds.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

/**
 * 描述：加入购物车支付宝支付接口
 */

public interface ICarZfbPayViewer extends BaseIViewer {

    void carPaySuccess(String sign);
}
