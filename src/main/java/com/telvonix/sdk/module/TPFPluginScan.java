package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginScan;

/**
 * 扫码接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFPluginScan extends TPFAbsModule<IPluginScan> {

    private static final TPFPluginScan instance = new TPFPluginScan();

    public static TPFPluginScan getInstance() {
        return instance;
    }

    private TPFPluginScan() {}

    public boolean scanQRCode(TPFSdkInfo info) {
        // False when unsupported or when the facade returns false; mFacade is not read in the
        // first case.
        return isSupportMethod("scanQRCode") && mFacade.scanQRCode(info);
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_SCAN;
    }
}
