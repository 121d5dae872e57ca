package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IPluginLog;

/**
 * 日志插件接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFPluginLog extends TPFAbsModule<IPluginLog> {

    private static final TPFPluginLog instance = new TPFPluginLog();

    public static TPFPluginLog getInstance() {
        return instance;
    }

    private TPFPluginLog() {}

    @Override
    protected int getType() {
        // This module only declares its facade type; it adds no calls of its own.
        return TPFDefine.FACADE_TYPE_PLUGIN_LOG;
    }
}
