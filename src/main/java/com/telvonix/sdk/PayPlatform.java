/*
 * Exposes WeChat and Alipay payment entry points to the plugin framework and routes both into
 * PluginPaySdk.pay, with type "1" or "2"; isSupportMethod answers from supportedMethods.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultPluginPay;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

public final class PayPlatform extends TPFDefaultPluginPay {

    private static final String TAG = "TPF.PluginPay";
    private String[] supportedMethods = new String[]{"payWechat", "payAli"};

    PayPlatform(Activity activity) {
        super(activity);
    }

    @Override
    public boolean payWechat(TPFSdkInfo param) {
        TPFLog.d(TAG, "weChat:" + param.toString());
        PluginPaySdk.getInstance().pay(param, "1");
        // Returns true as soon as the request is handed off; the payment outcome arrives later
        // through PluginPaySdk.sendPayCallback.
        return true;
    }

    @Override
    public boolean payAli(TPFSdkInfo param) {
        TPFLog.d(TAG, "aliPay:" + param.toString());
        PluginPaySdk.getInstance().pay(param, "2");
        return true;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return TPFUtil.contain(supportedMethods, method);
    }
}
