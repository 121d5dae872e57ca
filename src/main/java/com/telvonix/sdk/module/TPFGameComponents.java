/*
 * Singleton wrapper for the game-components plug-in. Each public method passes its argument
 * unchanged to the inherited mFacade, but only when isSupportMethod accepts that method's own
 * name; otherwise it does nothing. Every method is void, so no result comes back from here.
 * getType() is the override through which this module reports its facade type to its base class.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IGameComponents;

/**
 * 游戏运营平台接口. No plug-in ships for it here, so without a configured facade every call
 * answers unsupported (false / nothing).
 */
public final class TPFGameComponents extends TPFAbsModule<IGameComponents> {

    private static final TPFGameComponents instance = new TPFGameComponents();

    public static TPFGameComponents getInstance() {
        return instance;
    }

    private TPFGameComponents() {}

    public void showWeb(String url) {
        // The string checked is the wrapper's own method name; each wrapper below repeats this
        // pattern with its own literal, so a renamed method must also have its literal updated.
        if (isSupportMethod("showWeb")) {
            mFacade.showWeb(url);
        }
    }

    public void getWebUrls(String request) {
        if (isSupportMethod("getWebUrls")) {
            mFacade.getWebUrls(request);
        }
    }

    public void getAnnounceList(String request) {
        if (isSupportMethod("getAnnounceList")) {
            mFacade.getAnnounceList(request);
        }
    }

    /**
     * The long type goes to the facade as is, with no range check here.
     */
    public void getMailsBriefInfo(long type) {
        if (isSupportMethod("getMailsBriefInfo")) {
            mFacade.getMailsBriefInfo(type);
        }
    }

    public void getMailsDetailInfo(String request) {
        if (isSupportMethod("getMailsDetailInfo")) {
            mFacade.getMailsDetailInfo(request);
        }
    }

    public void getCustomerServiceConfig() {
        if (isSupportMethod("getCustomerServiceConfig")) {
            mFacade.getCustomerServiceConfig();
        }
    }

    /**
     * Same guard as the others; the int type is forwarded without validation.
     */
    public void onPushMsgRead(int type) {
        if (isSupportMethod("onPushMsgRead")) {
            mFacade.onPushMsgRead(type);
        }
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_GAME_COMPONENTS;
    }
}
