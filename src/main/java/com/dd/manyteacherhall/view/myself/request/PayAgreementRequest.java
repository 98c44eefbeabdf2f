/*
 * Fetches the pay agreement with no parameters; its path sits under recommended, not under my.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;

/**
 * 支付协议. It declares no fields, so it is sent as a GET.
 */
public class PayAgreementRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "api/recommended/payagreement";
    }
}
