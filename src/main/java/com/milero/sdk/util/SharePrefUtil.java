/*
 * Reads and writes typed values in the SDK's own shared-preferences file. Each public getter,
 * putter and remove forwards to a private overload with the fixed file name MAIN_SDK_PREF, which
 * opens the file through the application instance from YPApp. Getters return the given default
 * when the key is absent, and every write is committed with apply.
 */
package com.milero.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.milero.sdk.YPApp;

public class SharePrefUtil {
    /**
     * Name of the single preferences file behind every public method; changing it makes all values
     * stored under the old name unreachable.
     */
    private static final String MAIN_SDK_PREF = "ppa_main_sdk";

    private static SharedPreferences getSharedPreferences(String preName) {
        // MODE_PRIVATE limits the file to this app's uid. The framework caches SharedPreferences
        // per name, so opening it on every call does not reread the file each time.
        return YPApp.getInstance().getSharedPreferences(preName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(MAIN_SDK_PREF, key, defValue);
    }

    private static boolean getBoolean(String prefName, String key, boolean defValue) {
        SharedPreferences prefs = getSharedPreferences(prefName);
        // Reading a key that was stored with a different type, such as one written by putInt,
        // throws ClassCastException instead of returning the default.
        return prefs.getBoolean(key, defValue);

    }

    public static String getString(String key, String defValue) {
        return getString(MAIN_SDK_PREF, key, defValue);
    }

    private static String getString(String prefName, String key, String defValue) {
        SharedPreferences prefs = getSharedPreferences(prefName);
        return prefs.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getInt(MAIN_SDK_PREF, key, defValue);
    }

    private static int getInt(String prefName, String key, int defValue) {
        SharedPreferences prefs = getSharedPreferences(prefName);
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getLong(MAIN_SDK_PREF, key, defValue);
    }

    private static long getLong(String prefName, String key, long defValue) {
        SharedPreferences prefs = getSharedPreferences(prefName);
        return prefs.getLong(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getFloat(MAIN_SDK_PREF, key, defValue);
    }

    private static float getFloat(String prefName, String key, float defValue) {
        SharedPreferences prefs = getSharedPreferences(prefName);
        return prefs.getFloat(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(MAIN_SDK_PREF, key, value);
    }

    private static void putBoolean(String prefName, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(prefName).edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory map at once, so a following getBoolean sees the value, while
        // the disk write happens asynchronously and any write error is not reported to the caller.
        editor.apply();
    }

    public static void putString(String key, String value) {
        putString(MAIN_SDK_PREF, key, value);
    }

    private static void putString(String prefName, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(prefName).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        putInt(MAIN_SDK_PREF, key, value);
    }

    private static void putInt(String prefName, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(prefName).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        putLong(MAIN_SDK_PREF, key, value);
    }

    private static void putLong(String prefName, String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(prefName).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putFloat(String key, float value) {
        putFloat(MAIN_SDK_PREF, key, value);
    }

    private static void putFloat(String prefName, String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences(prefName).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void remove(String key) {
        remove(MAIN_SDK_PREF, key);
    }

    private static void remove(String prefName, String key) {
        // Removing a missing key leaves the file as it is; afterwards getters for that key return
        // their default.
        getSharedPreferences(prefName).edit().remove(key).apply();
    }
}
