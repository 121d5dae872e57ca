package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IPluginLogin;

/**
 * 登录方式插件接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFPluginLogin extends TPFAbsModule<IPluginLogin> {

    private static final TPFPluginLogin instance = new TPFPluginLogin();

    public static TPFPluginLogin getInstance() {
        return instance;
    }

    private TPFPluginLogin() {}

    public void login(String request) {
        // An unsupported login request is dropped without any callback from this class.
        if (isSupportMethod("login")) {
            mFacade.login(request);
        }
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_LOGIN;
    }
}
