/*
 * Extends BaseIViewer with one callback, payWxSuccess, that receives a WXPay bean.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.WXPay;

public interface IPayWxViewer extends BaseIViewer{
    void payWxSuccess(WXPay bean);
}
