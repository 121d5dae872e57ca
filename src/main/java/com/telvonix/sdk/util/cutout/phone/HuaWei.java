/*
 * Answers notch queries by calling static methods of a platform utility class, loaded by name
 * through the context's class loader and invoked via reflection.
 */
package com.telvonix.sdk.util.cutout.phone;

import android.content.Context;

import com.telvonix.sdk.util.TPFLog;

import java.lang.reflect.Method;

public class HuaWei extends NotchesPhoneBase {
    private static final String TAG = "HuaWei";
    @Override
    public int[] getNotchSize(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            int[] ret = (int[]) get.invoke(HwNotchSizeUtil);
            // Moves the second element into the first and zeroes the second, so a returned {a, b}
            // becomes {b, 0}. Any reflection failure instead gives {-1, -3}.
            ret[0] = ret[1];
            ret[1] = 0;
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new int[]{-1, -3};
    }

    @Override
    public boolean hasNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");

            ret = (boolean) get.invoke(HwNotchSizeUtil);
            TPFLog.i("HUAWEI CHECK OVER", "enter this");
        } catch (Exception e) {
            TPFLog.e("HUAWEI CHECK ERROR0", e.toString());
            ret = false;
        }
        return ret;
    }
}
