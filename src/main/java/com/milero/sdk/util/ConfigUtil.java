/*
 * Reads switches from the AppConfigInfo that a successful INIT answer stored on YPSdk's AppInfo. A
 * flag counts as on only when it equals 1, so 0, 2 or any other value reads as off. Each call
 * fetches the configuration again through YPSdk.get().
 */
package com.milero.sdk.util;

import android.content.Context;
import android.os.Build;

import com.milero.sdk.bean.AppConfigInfo;
import com.milero.sdk.cp.YPSdk;

/**
 * Switches from the app configuration the INIT request gave (AppInfo.getAppConfigInfo()).
 */
public class ConfigUtil {

    private static AppConfigInfo config() {
        return YPSdk.get().getAppInfo().getAppConfigInfo();
    }

    public static boolean isIdauth() {
        return config().id_auth == 1;
    }

    public static boolean isShowIdauthOnPay() {
        return config().id_auth_pay == 1;
    }

    /** False on an emulator unless the configuration allows registering there. */
    public static boolean isAllowRegister(Context context) {
        // The device counts as an emulator by the build fingerprint prefix "generic" or by the
        // hardware name goldfish or ranchu.
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
        // Short-circuits, so on a real device the configuration is not read at all.
        return !emulator || config().emulator_register == 1;
    }

    public static boolean isShowWechatPay() {
        return config().wechat_pay == 1;
    }

    public static boolean isShowAliPay() {
        return config().ali_pay == 1;
    }

    public static int getWechatPayType() {
        return config().wechat_pay_type;
    }

    public static int getAliPayType() {
        return config().ali_pay_type;
    }

    public static boolean isShowFloatViewCustomer() {
        return config().customer_service == 1;
    }

    public static String defaultRefer() {
        return config().refer;
    }
}
