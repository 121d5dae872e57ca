package com.milero.sdk.util;

import android.util.Log;

import com.milero.sdk.config.Constants;

/**
 * Log output under the tag "YP"; dwithLine adds the caller's file and line.
 */
public class LogUtil {

    public static void d(String format, Object... args) {
        // With no args the format is logged as is, so a literal "%" needs no escaping.
        Log.d(Constants.TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void dwithLine(String format, Object... args) {
        // Index 0 is dwithLine itself; index 1 is the method that called it.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        d("(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + format, args);
    }

    public static void e(String msg) {
        Log.e(Constants.TAG, msg);
    }
}
