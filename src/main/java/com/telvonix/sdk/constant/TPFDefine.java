/*
 * Collects the string keys, file names and numeric identifiers that plug-ins share. These cover
 * configuration keys, facade and ad type numbers, registration and verify-code kinds, payment and
 * ad network choices, orientation values and user types. Several groups reuse the same values: 1
 * is both FACADE_TYPE_USER and TPF_AD_TYPE_SPLASH, and "1" is both PAY_WECHAT and TT_AD. A value
 * therefore has meaning only together with the group it was taken from.
 */
package com.telvonix.sdk.constant;

/**
 * Define the macro is applied in the plug-in
 */
public final class TPFDefine {

    /**
     * Lowercase tpf_ keys naming configuration values; each key string is distinct.
     */
    public static final String TPF_MAIN_ACTIVITY = "tpf_main_activity";
    public static final String TPF_APP_NAME = "tpf_app_name";
    public static final String TPF_PACKAGE_SUFFIX = "tpf_package_suffix";
    public static final String TPF_PAY_HOST = "tpf_pay_host";
    public static final String TPF_PROXY_HOST = "tpf_proxy_host";
    public static final String TPF_APP_ID = "tpf_app_id";
    public static final String TPF_APP_KEY = "tpf_app_key";
    public static final String TPF_APP_SECRET = "tpf_app_secret";
    public static final String TPF_IS_OFFICIAL = "tpf_is_official";
    public static final String TPF_PAY_ID = "tpf_pay_id";
    public static final String TPF_CHANNEL_ID = "tpf_channel_id";
    public static final String TPF_SUB_CHANNEL_ID = "tpf_sub_channel_id";
    public static final String TPF_ANDROID_CALLBACK = "tpf_android_callback";
    public static final String TPF_PF_ID = "tpf_pf_id";
    public static final String TPF_PK_ID = "tpf_pk_id";
    public static final String TPF_PT_KEY = "tpf_pt_key";
    public static final String TPF_LOGIN = "tpf_login";
    public static final String TPF_LOGIN_APPKEY = "tpf_login_app_key";
    public static final String TPF_LOGIN_AREA_ID = "tpf_login_area_id";
    public static final String TPF_LOGIN_AREA_KEY = "tpf_login_area_key";
    public static final String TPF_EVENT_REPORT = "tpf_event_report";
    public static final String TPF_EVENT_REPORT_APP_KEY = "tpf_event_report_app_key";

    /**
     * File names for configuration; TPF_SDK_APPLICATION_PROXY_CONFIG breaks the pattern as an
     * upper-case name with no file extension.
     */
    public static final String TPF_FACADE_CONFIG = "tpf_facade.config";
    public static final String TPF_SDK_CONFIG = "tpf_sdk.config";
    public static final String TPF_SDK_NON_UPDATE_CONFIG = "tpf_sdk_noupdate.config";
    public static final String TPF_SDK_APPLICATION_PROXY_CONFIG = "TPF_PROXY_APPLICATION_NAME";

    /**
     * Four application IDs numbered consecutively from 1000000.
     */
    public static final int DJE_APP_ID = 1000000;
    public static final int GDZZ_APP_ID = 1000001;
    public static final int PDJS_APP_ID = 1000002;
    public static final int YQQS_APP_ID = 1000003;

    /**
     * Facade type numbers run from 1 to 19 without gaps or repeats.
     */
    public static final int FACADE_TYPE_USER = 1;
    public static final int FACADE_TYPE_PAY = 2;
    public static final int FACADE_TYPE_PUSH = 3;
    public static final int FACADE_TYPE_SHARE = 4;
    public static final int FACADE_TYPE_ANALYTICS_TT = 5;
    public static final int FACADE_TYPE_DROIDPLUGIN = 6;
    public static final int FACADE_TYPE_PLUGIN_PAY = 7;
    public static final int FACADE_TYPE_AD = 8;
    public static final int FACADE_TYPE_PLUGIN_DOWNLOAD = 9;
    public static final int FACADE_TYPE_PLUGIN_SCAN = 10;
    public static final int FACADE_TYPE_TPF_PLUGIN_MGR = 11;
    public static final int FACADE_TYPE_ANALYTICS_RY = 12;
    public static final int FACADE_TYPE_PLUGIN_LOG = 13;
    public static final int FACADE_TYPE_ANALYTICS_GDT = 14;
    public static final int FACADE_TYPE_PLUGIN_QQ = 15;
    public static final int FACADE_TYPE_PLUGIN_KV_STORAGE = 16;
    public static final int FACADE_TYPE_PLUGIN_GAME_COMPONENTS = 17;
    public static final int FACADE_TYPE_PLUGIN_LOGIN = 18;
    public static final int FACADE_TYPE_PLUGIN_GEOGRAPHY = 19;

    /**
     * Ad type numbers run from 1 to 7.
     */
    public static final int TPF_AD_TYPE_SPLASH = 1;
    public static final int TPF_AD_TYPE_BANNER = 2;
    public static final int TPF_AD_TYPE_INTERSTITIAL = 3;
    public static final int TPF_AD_TYPE_NATIVE = 4;
    public static final int TPF_AD_TYPE_VIDEO = 5;
    public static final int TPF_AD_TYPE_FEED = 6;
    public static final int TPF_AD_TYPE_FULL_SCREEN = 7;

    /**
     * Registration kinds 0 to 3 and verify-code purposes 0 to 4 overlap in value, so the two sets
     * must not be mixed.
     */
    public static final int TPF_REGISTER_ACCOUNT = 0;
    public static final int TPF_REGISTER_PHONE = 1;
    public static final int TPF_REGISTER_EMAIL = 2;
    public static final int TPF_REGISTER_VISITOR = 3;

    public static final int TPF_VERIFY_CODE_LOGIN = 0;
    public static final int TPF_VERIFY_CODE_REGISTER = 1;
    public static final int TPF_VERIFY_CODE_BIND_ACCOUNT = 2;
    public static final int TPF_VERIFY_CODE_MODIFY_PWD = 3;
    public static final int TPF_VERIFY_CODE_FORGET_PWD = 4;

    /**
     * Payment and ad network choices are digit strings, not ints, so they are compared as text.
     */
    public static final String PAY_CHANNEL = "0";
    public static final String PAY_WECHAT = "1";
    public static final String PAY_ALIPAY = "2";

    public static final String BANNER_AD_ID = "BannerAdId";
    public static final String SPLASH_AD_ID = "SplashAdId";
    public static final String INTER_AD_ID = "InterAdId";
    public static final String FEED_AD_ID = "FeedAdId";
    public static final String VIDEO_AD_ID = "VideoAdId";
    public static final String FULL_SCREEN_AD_ID = "FullScreenAdId";

    /**
     * Key for screen orientation, followed by its two values.
     */
    public static final String TPF_ORIENTATION = "tpf_orientation";
    public static final String ORIENTATION_LANDSCAPE = "landscape";
    public static final String ORIENTATION_PORTRAIT = "portrait";

    public static final String TT_AD = "1";
    public static final String GDT_AD = "2";
    public static final String TOP_ON_AD = "3";

    /**
     * USER_TYPE_NONE is -1, below the visitor type 0 and the game user type 1.
     */
    public static final int USER_TYPE_NONE = -1;
    public static final int USER_TYPE_VISITOR = 0;
    public static final int USER_TYPE_GAME_USER = 1;

    /**
     * NOT_SUPPORT is -2, the same value as TPFCode.TPFCODE_NO_NETWORK.
     */
    public static final int NOT_SUPPORT = -2;
}
