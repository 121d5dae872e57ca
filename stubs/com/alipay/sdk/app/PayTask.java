// Stand-in for the Alipay SDK (billing service): payV2 answers "not paid" unless a test sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayTask {
    /** resultStatus of every payV2 answer: "6001" (cancelled, not paid); a test sets "9000" to pay. */
    public static String resultStatus = "6001";
    /** Every orderInfo passed to payV2, in order. */
    public static final List<String> ORDERS = new CopyOnWriteArrayList<>();

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with the set status, unlike the real payV2, which blocks while the payer
     * pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        ORDERS.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "not paid");
        return result;
    }
}
