// Stand-in for the OnlySDK host's array helper.
package com.zallazo.sdk.utils;

public class Arrays {
    public static boolean contain(String[] values, String value) {
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
