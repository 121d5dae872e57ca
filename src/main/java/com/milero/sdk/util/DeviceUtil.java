/*
 * Gathers device and package facts for the YP request parameters. The identifier getters delegate
 * to TPFDevice, the SIM and MAC getters return fixed values, and the version getters read this
 * app's own package. It also receives the permission-request answer and turns it into YPSdk's
 * isPermission flag.
 */
package com.milero.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.milero.sdk.cp.YPSdk;
import com.telvonix.sdk.util.TPFDevice;

/**
 * Device and package facts sent with the YP requests.
 */
public class DeviceUtil {

    /**
     * This and the next two getters return the same TPFDevice.getImei() value and ignore their
     * parameters.
     */
    public static String getImei(Context context, Activity activity) {
        return TPFDevice.getImei();
    }

    public static String getDeviceId(Context context) {
        return TPFDevice.getImei();
    }

    public static String getXianWanDeviceId(Context context) {
        return TPFDevice.getImei();
    }

    /** Apps may not read the SIM serial since Android 10. */
    public static String getSimSerialNumber(Context context) {
        return "";
    }

    /** What Android gives apps for the MAC address since 6.0. */
    public static String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }

    public static String getUniqueID(Context context) {
        return TPFDevice.getUniqueDeviceId(true);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            // Looks up the app's own package; NameNotFoundException gives 0 here and "" for the
            // version name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.BRAND;
    }

    /** The start-up permission answer: isPermission once everything asked for is granted. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as in a cancelled request, gives false; a single denial clears
        // the flag through &=, so for example {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // requestCode and permissions are not checked, so any answer that reaches here updates the
        // flag.
        YPSdk.get().isPermission = granted;
    }
}
