/*
 * Singleton payment module for two payment methods. Each pay method checks support synchronously
 * and returns at once, while the facade call itself is posted through TPFSdk.runOnMainThread. True
 * therefore only means the payment was scheduled, not that it succeeded.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginPay;

/**
 * 插件支付接口 (WeChat / Alipay)
 */
public final class TPFPluginPay extends TPFAbsModule<IPluginPay> {

    /**
     * These strings are the names passed to isSupportMethod; changing one changes which support
     * entry is consulted.
     */
    public static final String METHOD_NAME_PAY_WECHAT = "payWechat";
    public static final String METHOD_NAME_PAY_ALI = "payAli";

    private static final TPFPluginPay instance = new TPFPluginPay();

    public static TPFPluginPay getInstance() {
        return instance;
    }

    private TPFPluginPay() {}

    /**
     * False when unsupported; otherwise the payment starts later on the main thread.
     */
    public boolean payWechat(final TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_PAY_WECHAT)) {
            return false;
        }
        // info is final so the Runnable can capture it; the facade reads the same object later, so
        // changes made to it after this call returns may be seen by payWechat.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.payWechat(info);
            }
        });
        // Returned before the Runnable runs, so nothing that happens inside payWechat can change
        // this value.
        return true;
    }

    public boolean payAli(final TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_PAY_ALI)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.payAli(info);
            }
        });
        return true;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_PAY;
    }
}
