/*
 * Every method is static, and the flag is process-wide, so enabling it in one place turns on
 * debug, info and warning output for all callers.
 */
package com.telvonix.sdk.util;

import android.util.Log;

/**
 * android.util.Log wrapper: d/i/w print only after enableDebug(), errors always.
 */
public class TPFLog {

    /**
     * Starts false and only enableDebug() changes it; nothing here turns quiet logging back on.
     */
    private static boolean debug = false;

    public static void enableDebug() {
        debug = true;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
