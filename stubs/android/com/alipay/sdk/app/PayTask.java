/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a payment service that can't be
 * reached here. payV2 answers as Alipay does when the user leaves the cashier: resultStatus 6001,
 * not paid. Only a test may change the next answer, with setNextResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next payV2 answers, such as "9000" (paid); then 6001 again. */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : CANCELLED;
        nextResultStatus = null;
        return status;
    }

    /** The answer to the order: resultStatus, result and memo, as the SDK's map has them. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo and the activity are never used: no cashier opens, unlike the SDK, and any
        // order gets the queued status or 6001.
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }
}
