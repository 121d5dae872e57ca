// Stand-in for the ByteDance RangersAppLog SDK (ad attribution): records every call.
package com.bytedance.applog;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    /** Every AppLog and GameReportHelper call, in order: {method name, args...}. */
    public static final List<Object[]> CALLS = new CopyOnWriteArrayList<>();

    public static void init(Context context, InitConfig config) {
        CALLS.add(new Object[]{"init", context, config});
    }

    public static void onResume(Context context) {
        CALLS.add(new Object[]{"onResume", context});
    }

    public static void onPause(Context context) {
        CALLS.add(new Object[]{"onPause", context});
    }
}
