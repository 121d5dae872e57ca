/*
 * Holds the Unity game object name and the method names that TPFUnitySdkListener uses both as
 * UnitySendMessage targets and as callback names for its listener. Unity's SendMessage finds the
 * receiving method by its exact name, so each value must match a method on that game object.
 * Several listener methods share one name, so the payload keys carry the difference between them.
 */
package com.telvonix.sdk.unity;

final class UnityCallbackName {

    /**
     * Every UnitySendMessage call in TPFUnitySdkListener targets this object, so the receiving
     * object in the scene must have exactly this name.
     */
    public static final String GAME_OBJECT = "TpfSdk_callback";
    public static final String INTERNAL_COMMON_CALLBACK="OnInternalCallback";

    public static final String CALLBACK_GAME_RESULT= "OnGameResult";

    public static final String CALLBACK_PLUGIN_NOTIFICATION = "OnPluginNotification";

    public static final String CALLBACK_LOGIN = "OnLoginResult";
    public static final String CALLBACK_LOGOUT = "OnLogoutResult";
    /**
     * Shared by the plain and Ex registration results.
     */
    public static final String CALLBACK_REGISTER = "OnRegisterResult";
    /**
     * Shared by onRealNameVerify and onRealNameVerifyEx.
     */
    public static final String CALLBACK_REAL_NAME = "OnRealNameResult";
    public static final String CALLBACK_USER_PROTOCOL= "OnProtocolResult";
    public static final String CALLBACK_PAY = "OnPayResult";
    public static final String CALLBACK_EXIT = "OnExitResult";
    public static final String CALLBACK_SHARE = "OnShareResult";


    /**
     * Used by both common-result overrides; the specific event travels in the payload under
     * CommonEventKey.
     */
    public static final String CALLBACK_COMMON = "OnCommonResult";

    /**
     * 下面为SDK的常规功能
     */
    public static final String CALLBACK_AD = "OnAdResult";
    public static final String CALLBACK_PWD = "OnPasswordResult";

    public static final String CALLBACK_BIND_ACCOUNT = "OnBindAccountResult";

    public static final String CALLBACK_GIFT_CODE = "OnGiftCodeResult";

    public static final String CALLBACK_ON_DOWNLOAD_RESULT = "OnDownloadResult";
    public static final String CALLBACK_ON_DOWNLOAD_PROGRESS = "OnDownloadProgress";

    public static final String CALLBACK_ON_DOWNLOAD_PROGRESS_EX = "OnDownloadProgressEx";
    public static final String CALLBACK_ON_DOWNLOAD_RESULT_EX = "OnDownloadResultEx";

    public static final String CALLBACK_VERIFY_CODE = "OnVerifyCodeResult";
    public static final String CALLBACK_QUERY_PHONE ="OnQueryPhoneResult";

    public static final String CALLBACK_ON_PERMISSIONS_RESULT = "OnPermissionsResult";
    public static final String CALLBACK_VERIFY_CODE_CHECK ="OnVerifyCodeCheckResult";

    public static final String CALLBACK_BIND_PHONE ="OnBindPhoneResult";

    public static final String CALLBACK_ON_SCAN_QR_CODE_RESULT = "OnScanQRCodeResult";
}
