package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IPush;

/**
 * 推送接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFPush extends TPFAbsModule<IPush> {

    private static final TPFPush instance = new TPFPush();

    public static TPFPush getInstance() {
        return instance;
    }

    private TPFPush() {}

    /**
     * tags goes on as the same array; a call with no arguments passes an empty array.
     */
    public void addTags(String... tags) {
        if (isSupportMethod("addTags")) {
            mFacade.addTags(tags);
        }
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PUSH;
    }
}
