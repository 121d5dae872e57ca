/*
 * Each getInstance() call builds a new wrapper over the same preferences file, so instances share
 * data but hold no state of their own.
 */
package com.telvonix.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvonix.sdk.TPFSdk;

/**
 * SharedPreferences file "tpf_sdk_sp" of the application TPFSdk was attached to.
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("tpf_sdk_sp", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return new SPUtils(TPFSdk.getInstance().getApplication());
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void put(String key, String value) {
        // apply() writes to disk asynchronously; a getString right after still sees the new value
        // in memory.
        sp.edit().putString(key, value).apply();
    }
}
