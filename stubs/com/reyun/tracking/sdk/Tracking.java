// Stand-in for the Reyun TrackingIO SDK (ad attribution): records every call.
package com.reyun.tracking.sdk;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracking {
    /** Every call, in order: {method name, args...}. */
    public static final List<Object[]> CALLS = new CopyOnWriteArrayList<>();

    /**
     * Only appends to CALLS; the TrackingIO SDK reports to its service from here on, while this
     * stub sends nothing for any call.
     */
    public static void initWithKeyAndChannelId(Application context, String appKey, String channelId) {
        CALLS.add(new Object[]{"initWithKeyAndChannelId", context, appKey, channelId});
    }

    public static void exitSdk() {
        CALLS.add(new Object[]{"exitSdk"});
    }

    public static void setRegisterWithAccountID(String accountId) {
        CALLS.add(new Object[]{"setRegisterWithAccountID", accountId});
    }

    public static void setLoginSuccessBusiness(String accountId) {
        CALLS.add(new Object[]{"setLoginSuccessBusiness", accountId});
    }

    public static void setEvent(String eventName) {
        CALLS.add(new Object[]{"setEvent", eventName});
    }

    public static void setOrder(String orderId, String currency, float amount) {
        CALLS.add(new Object[]{"setOrder", orderId, currency, amount});
    }

    public static void setPayment(String orderId, String payType, String currency, float amount) {
        CALLS.add(new Object[]{"setPayment", orderId, payType, currency, amount});
    }
}
