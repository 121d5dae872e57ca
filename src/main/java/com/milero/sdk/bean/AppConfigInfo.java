package com.milero.sdk.bean;

/**
 * The app configuration the INIT request (/sdk/conf.php) answers in "data"; read through ConfigUtil.
 */
public class AppConfigInfo {
    /** 1: real-name check after login. */
    public int id_auth;
    /** 1: real-name check before paying. */
    public int id_auth_pay;
    /** 1: registering is allowed on an emulator too. */
    public int emulator_register;
    /**
     * Exactly 1 shows this pay channel (ConfigUtil.isShowWechatPay, isShowAliPay); any other value
     * hides it.
     */
    public int wechat_pay;
    public int ali_pay;
    /**
     * Handed on unchanged by ConfigUtil's getWechatPayType and getAliPayType.
     */
    public int wechat_pay_type;
    public int ali_pay_type;
    /** 1: the float view shows the customer-service entry. */
    public int customer_service;
    /** Referer of the H5 pay page. */
    public String refer;
}
