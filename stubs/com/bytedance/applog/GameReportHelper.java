// Stand-in for the ByteDance RangersAppLog SDK (ad attribution): records every call in AppLog.CALLS.
package com.bytedance.applog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.CALLS.add(new Object[]{"onEventRegister", method, isSuccess});
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, double amount) {
        AppLog.CALLS.add(new Object[]{"onEventPurchase", type, name, id, num, channel, currency, isSuccess, amount});
    }
}
