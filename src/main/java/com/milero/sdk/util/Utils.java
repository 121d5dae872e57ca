/*
 * Validates what the user types (account, password, phone, verification code, ID card number and
 * real name) and reads a few app facts: the app label, the channel tags from the SDK config, and a
 * first-start flag kept in shared preferences. Each check is a chain of rules joined with &&, and
 * every rule goes through check(). Only the first rule that fails shows its toast, and the chain
 * then stops.
 */
package com.milero.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.milero.sdk.cache.SharePrefConstant;
import com.milero.sdk.config.StringConstants;
import com.telvonix.sdk.TPFSdk;

/**
 * Input checks (each shows its own message and returns false on bad input) and app facts.
 */
public class Utils {

    /**
     * The empty rule runs first, so matches() never runs on a null or empty account. For example,
     * "ab_1" passes (four allowed characters), "ab" shows the second message, and "a-bc" fails
     * because '-' is not in the class.
     */
    public static boolean checkAccount(Context context, String account) {
        return check(context, !TextUtils.isEmpty(account), StringConstants.USER_TIPS_ACCOUNT)
                && check(context, account.matches("[A-Za-z0-9_]{4,32}"), StringConstants.USER_TIPS_ACCOUNT_2);
    }

    /**
     * Length is counted in chars, from 6 to 32 inclusive, and any characters are allowed. For
     * example, "12345" shows the second message.
     */
    public static boolean checkPassword(Context context, String password) {
        return check(context, !TextUtils.isEmpty(password), StringConstants.USER_TIPS_PASSWORD)
                && check(context, password.length() >= 6 && password.length() <= 32, StringConstants.USER_TIPS_PASSWORD_2);
    }

    /**
     * The rules run in order: empty, then length 11, then the pattern in checkPhoneEleven. For
     * example, "23800000000" has 11 chars but does not start with 1, so it shows the error
     * message.
     */
    public static boolean checkPhone(Context context, String phone) {
        return check(context, !TextUtils.isEmpty(phone), StringConstants.USER_TIPS_REGISTER_PHONE)
                && check(context, phone.length() == 11, StringConstants.USER_TIPS_REGISTER_PHONE_2)
                && check(context, checkPhoneEleven(context, phone), StringConstants.USER_TIPS_REGISTER_PHONE_ERROR);
    }

    /** Silent: is this an 11-digit mobile number. */
    public static boolean checkPhoneEleven(Context context, String phone) {
        // matches() needs the whole string to fit, so the number must be a 1 followed by exactly
        // ten digits and nothing else.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean checkVerifyCode(Context context, String code) {
        return check(context, !TextUtils.isEmpty(code), StringConstants.USER_TIPS_REGISTER_VERIFY);
    }

    /**
     * The number must be seventeen digits, then a digit or an X in either case. Null fails with
     * the toast instead of throwing.
     */
    public static boolean checkIdCardNum(Context context, String idCard) {
        return check(context, idCard != null && idCard.matches("\\d{17}[0-9Xx]"), StringConstants.USER_TIPS_IDCARD);
    }

    public static boolean checkRealName(Context context, String name) {
        return check(context, name != null && name.matches("[\\u4e00-\\u9fa5·]{2,15}"), StringConstants.USER_TIPS_REALNAME);
    }

    /**
     * Shows msg only when ok is false and returns ok unchanged, which lets callers join rules with
     * &&.
     */
    private static boolean check(Context context, boolean ok, String msg) {
        if (!ok) {
            ToastUtil.show(context, msg);
        }
        return ok;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Channel tags sent with every signed request: yp_tag1..4 in tpf_sdk.config, "" when absent. */
    public static String getTag1(Context context) {
        return TPFSdk.getInstance().getTpfSdkConfigParam("yp_tag1");
    }

    public static String getTag2(Context context) {
        return TPFSdk.getInstance().getTpfSdkConfigParam("yp_tag2");
    }

    public static String getTag3(Context context) {
        return TPFSdk.getInstance().getTpfSdkConfigParam("yp_tag3");
    }

    public static String getTag4(Context context) {
        return TPFSdk.getInstance().getTpfSdkConfigParam("yp_tag4");
    }

    /** 1 on the first call after install, then 0. */
    public static int isFirstStart() {
        // A missing key reads as true, and false is written before the return. So a second call
        // always gets 0.
        boolean first = SharePrefUtil.getBoolean(SharePrefConstant.KEY_IS_FIRSTSTART, true);
        SharePrefUtil.putBoolean(SharePrefConstant.KEY_IS_FIRSTSTART, false);
        return first ? 1 : 0;
    }
}
