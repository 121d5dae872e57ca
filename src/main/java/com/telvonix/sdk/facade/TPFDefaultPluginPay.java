/*
 * Plugin-pay facade that TPFFacade.newDefaultFacade returns for FACADE_TYPE_PLUGIN_PAY. Both pay
 * methods return false, and isSupportMethod is false for any name.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * No-op plugin-pay facade. The Activity is ignored.
 */
public class TPFDefaultPluginPay implements IPluginPay {

    public TPFDefaultPluginPay(Activity act) {
        // do nothing
    }

    @Override
    public boolean payWechat(TPFSdkInfo orderInfo) {
        return false;
    }

    @Override
    public boolean payAli(TPFSdkInfo orderInfo) {
        return false;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
