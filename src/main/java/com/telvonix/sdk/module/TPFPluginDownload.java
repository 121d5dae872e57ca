/*
 * Singleton download module. download, pause and installApk each pass the TPFSdkInfo to mFacade
 * only after isSupportMethod accepts their name, and return false without calling it otherwise. A
 * false result therefore does not separate an unsupported method from a facade that declined.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginDownload;

/**
 * 下载接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFPluginDownload extends TPFAbsModule<IPluginDownload> {

    private static final TPFPluginDownload instance = new TPFPluginDownload();

    public static TPFPluginDownload getInstance() {
        return instance;
    }

    private TPFPluginDownload() {}

    public boolean download(TPFSdkInfo info) {
        // Short-circuit &&: when the method is unsupported, mFacade is never touched.
        return isSupportMethod("download") && mFacade.download(info);
    }

    public boolean pause(TPFSdkInfo info) {
        return isSupportMethod("pause") && mFacade.pause(info);
    }

    public boolean installApk(TPFSdkInfo info) {
        return isSupportMethod("installApk") && mFacade.installApk(info);
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_DOWNLOAD;
    }
}
