/*
 * Integer account-kind codes, zero through four, each value used once.
 */
package com.milero.sdk.config;

public interface AccountConstants {

    int ACCOUNT_MAIN = 0;
    //游客帐号
    int ACCOUNT_TOURIST = 1;
    //手机帐号
    int ACCOUNT_PHONE = 2;
    //QQ帐号
    int ACCOUNT_QQ = 3;
    //微信帐号
    int ACCOUNT_WX = 4;


}
