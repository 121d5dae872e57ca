package com.milero.sdk.util;

import com.telvonix.sdk.util.EncryptUtils;

public class MD5 {

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5sum(String text) {
        // Forced to lower case, whatever case EncryptUtils gives.
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }
}
