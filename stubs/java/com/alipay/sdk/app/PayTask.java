// Stand-in for the Alipay SDK's PayTask (not served by any registry here). A BILLING stand-in: it never
// completes a payment on its own; payV2 answers "not paid" (resultStatus 6001, cancelled by the user)
// unless a test's own call to setNextResult has set the answer for the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer the next payV2 call gives (used once). */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    /**
     * orderInfo and isShowPayLoading are ignored, as is the activity given to the constructor. The
     * real PayTask uses the order string for the payment it starts in Alipay.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = new HashMap<>(nextResult);
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "No payment service is available here; nothing was paid.");
        return result;
    }
}
