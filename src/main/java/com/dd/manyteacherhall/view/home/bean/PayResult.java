/*
 * Wraps the map returned by a payment call behind two getters, reading only the resultStatus and
 * result keys.
 */
package com.dd.manyteacherhall.view.home.bean;

import java.util.Map;

/**
 * The result map of Alipay's payV2: resultStatus ("9000" paid, "8000" in progress, "6001" cancelled, ...)
 * and result; the memo text is not read.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so compare with the constant first, e.g.
        // "9000".equals(getResultStatus()).
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
