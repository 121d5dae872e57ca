package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IPluginGeography;

/**
 * 地理信息接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFPluginGeography extends TPFAbsModule<IPluginGeography> {

    private static final TPFPluginGeography instance = new TPFPluginGeography();

    public static TPFPluginGeography getInstance() {
        return instance;
    }

    private TPFPluginGeography() {}

    public void getLiveWeather() {
        // Returns nothing either way; whatever the facade produces does not come back through this
        // call.
        if (isSupportMethod("getLiveWeather")) {
            mFacade.getLiveWeather();
        }
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_GEOGRAPHY;
    }
}
