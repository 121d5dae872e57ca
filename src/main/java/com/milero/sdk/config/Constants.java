/*
 * Shared settings: a debug flag, a log tag and third-party app identifiers.
 */
package com.milero.sdk.config;

public class Constants {
    /**
     * A compile-time constant, so its value is inlined into the classes that read it, and they
     * must be recompiled after a change.
     */
    public static final boolean DEBUG = true;
    public static final String TAG = "YP";
    //QQ APP_ID
    public static final  String QQ_APP_ID = "YOUR_QQ_APP_ID";

    //微信APP
    public static final  String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    //微信开放平台登陆app_id
    public static final  String WECHAT_OPEN_APP_ID = "YOUR_WECHAT_OPEN_APP_ID";
    //微信小程序ID
    public static  String WECHAT_MINI_APP_ID = "YOUR_WECHAT_MINI_APP_ID";
    //微信小程序支付路径，不带斜杠
    public static  final  String WECHAT_MINI_APP_PAY_PATH ="pages/orderPay/orderPay"  ;


}
