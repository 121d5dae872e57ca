/*
 * Callback interface through which the SDK reports results: each method receives a YPCode status,
 * plus user info or a string payload.
 */
package com.milero.sdk.cp.listener;

import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.cp.YPCode;

/**
 * Describe : sdk回调的监听类
 */
public interface YPSdkListener {
    void onInit(YPCode code);

    void onLogin(YPCode code, UserInfo info);

    void onPay(YPCode code, String info);

    void onCheckPay(YPCode code, String info);

    void onLogout(YPCode code);

    void onCreateOrder(YPCode code, String info);

    void onQuit(YPCode code, String info);
}
