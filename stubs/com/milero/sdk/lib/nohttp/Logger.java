// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp;

public class Logger {

    private static boolean sDebug;

    /**
     * Only stores the flag and nothing here logs, unlike NoHttp, where this turns its logging on.
     */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
