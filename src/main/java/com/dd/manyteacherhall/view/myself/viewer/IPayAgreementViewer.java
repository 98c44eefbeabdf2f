/*
 * Success callback that passes the string result of the payment agreement request.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

/**
 * 描述：支付协议接口
 */

public interface IPayAgreementViewer extends BaseIViewer {

    void getPayAgreementSuccess(String message);
}
