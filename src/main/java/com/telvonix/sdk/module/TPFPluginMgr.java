package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IPluginMgr;

/**
 * 插件管理接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFPluginMgr extends TPFAbsModule<IPluginMgr> {

    private static final TPFPluginMgr instance = new TPFPluginMgr();

    public static TPFPluginMgr getInstance() {
        return instance;
    }

    private TPFPluginMgr() {}

    @Override
    protected int getType() {
        // Uses the TPF_PLUGIN_MGR constant, unlike the PLUGIN_* names of the other plug-in
        // modules.
        return TPFDefine.FACADE_TYPE_TPF_PLUGIN_MGR;
    }
}
