/*
 * Callback that receives the WXPay object once a cart payment request succeeds.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.WXPay;

/**
 * 描述：微信支付接口
 */

public interface ICarWxPayViewer extends BaseIViewer {

    void carPayWxSuccess(WXPay wxPay);
}
