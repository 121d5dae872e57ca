/*
 * Detects a notch by asking a platform feature class, loaded by name through reflection, whether
 * the flag in NOTCH_IN_SCREEN_VOIO_MARK is supported, and hands sizing to Google.getNotchParams.
 */
package com.telvonix.sdk.util.cutout.phone;

import android.content.Context;

import com.telvonix.sdk.util.TPFLog;

import java.lang.reflect.Method;

public class Vivo extends NotchesPhoneBase{
    private static final String TAG = Vivo.class.getSimpleName();
    public static final int NOTCH_IN_SCREEN_VOIO_MARK = 0x00000020;

    @Override
    public int[] getNotchSize(Context context) {
        return Google.getNotchParams();
    }

    @Override
    public boolean hasNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            TPFLog.e(TAG, "enter this");
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            TPFLog.e(TAG, "enter this");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO_MARK);

        } catch (Exception e) {
            TPFLog.e(TAG, e.toString());
            ret = false;
        }
        return ret;
    }
}
