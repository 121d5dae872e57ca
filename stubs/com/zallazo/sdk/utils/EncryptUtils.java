// Stand-in for the OnlySDK host's signer: MD5 (hex) of "k1=v1&k2=v2&...&key=<host app key>" over the
// sorted parameters (a null value as "").
package com.zallazo.sdk.utils;

import com.zallazo.sdk.OnlySDK;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class EncryptUtils {
    public static String genSign(TreeMap<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            text.append(entry.getKey()).append('=')
                    .append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        text.append("key=").append(OnlySDK.getInstance().appKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
