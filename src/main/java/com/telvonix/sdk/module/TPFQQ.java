package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IQQ;

/**
 * QQ群接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFQQ extends TPFAbsModule<IQQ> {

    private static final TPFQQ instance = new TPFQQ();

    public static TPFQQ getInstance() {
        return instance;
    }

    private TPFQQ() {}

    public void getQQConfig() {
        // Returns nothing; any config result does not come back through this call.
        if (isSupportMethod("getQQConfig")) {
            mFacade.getQQConfig();
        }
    }

    public boolean joinQQGroup() {
        // False when unsupported or when the facade reports failure.
        return isSupportMethod("joinQQGroup") && mFacade.joinQQGroup();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_QQ;
    }
}
