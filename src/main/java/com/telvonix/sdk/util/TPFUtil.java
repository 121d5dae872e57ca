/*
 * Static helpers that read the app's manifest meta-data, load a JSON asset into a TPFSdkInfo and
 * test array membership. Each returns a usable value instead of throwing: an empty Bundle, an
 * empty TPFSdkInfo, or false.
 */
package com.telvonix.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telvonix.sdk.constant.TPFSdkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class TPFUtil {

    private static final String TAG = "TPFUtil";

    /**
     * The application's manifest meta-data; an empty Bundle when there is none.
     */
    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, so this check keeps the result
            // non-null.
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is looked up, so this path is not expected; it only
            // prints and falls back.
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * Reads the asset fileName as a JSON object; a missing or unreadable file gives an empty one.
     */
    public static TPFSdkInfo getTpfConfig(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1, so a file of any size is loaded whole.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens only after all bytes are in, so a multi-byte UTF-8 character split
            // across two chunks stays intact.
            return new TPFSdkInfo(out.toString("UTF-8"));
        } catch (IOException e) {
            TPFLog.e(TAG, "config not found: " + fileName);
            return new TPFSdkInfo();
        }
    }

    public static boolean contain(String[] array, String value) {
        // A null array gives false; contains uses equals, so a null value matches a null element.
        return array != null && Arrays.asList(array).contains(value);
    }
}
