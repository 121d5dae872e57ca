/*
 * Forwards ad requests from the game to the ad facade held by the base module, through a lazily
 * created singleton. Each action (load, show, click, close and destroy) first asks isSupportMethod
 * with its own name constant, then posts the facade call to the main thread through TPFSdk. The
 * extra string is wrapped in a new TPFSdkInfo inside that task. getAdPosId is the only call that
 * runs on the caller's thread and returns a value.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAd;

/**
 * 广告接口
 */

public final class TPFAd extends TPFAbsModule<IAd> {

    /**
     * These values are passed to isSupportMethod, and each public method checks the constant that
     * matches it, so changing a value changes which capability gates that call.
     */
    public static final String METHOD_NAME_AD_POS_ID = "adPosId";
    public static final String METHOD_NAME_LOAD_AD = "loadAd";
    public static final String METHOD_NAME_SHOW_AD = "showAd";
    public static final String METHOD_NAME_CLOSE_AD = "closeAd";
    public static final String METHOD_NAME_CLICK_AD = "clickAd";
    public static final String METHOD_NAME_DESTROY_AD = "destroyAd";

    private static TPFAd instance;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two threads that both saw null from each creating an object.
     */
    public static TPFAd getInstance() {
        if (instance == null) {
            synchronized (TPFAd.class) {
                if (instance == null) {
                    instance = new TPFAd();
                }
            }
        }
        return instance;
    }

    private TPFAd() {}

    /**
     * 加载广告
     */
    public boolean loadAd(final int type,final String extra) {
        // The call only queues work on the main thread, so true means the task was dispatched, not
        // that the ad loaded. It is also true when the method is unsupported and nothing runs;
        // close, show, click and destroy behave the same way.
        if (isSupportMethod(METHOD_NAME_LOAD_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mFacade.loadAd(type, new TPFSdkInfo(extra));
                }
            });
        }
        return true;
    }

    /**
     * 显示广告
     */
    public boolean showAd(final int type,final String extra) {
        if (isSupportMethod(METHOD_NAME_SHOW_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mFacade.showAd(type, new TPFSdkInfo(extra));
                }
            });
        }
        return true;
    }


    /**
     * 点击广告
     */
    public boolean clickAd(final String extra) {
        if (isSupportMethod(METHOD_NAME_CLICK_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mFacade.clickAd(new TPFSdkInfo(extra));
                }
            });
        }
        return true;
    }

    /**
     * 关闭广告
     */
    public boolean closeAd(final int type, final String extra) {
        if (isSupportMethod(METHOD_NAME_CLOSE_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mFacade.closeAd(type, new TPFSdkInfo(extra));
                }
            });
        }
        return true;
    }

    /**
     * 销毁广告
     */
    public boolean destroyAd(final int type, final String extra) {
        if (isSupportMethod(METHOD_NAME_DESTROY_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mFacade.destroyAd(type, new TPFSdkInfo(extra));
                }
            });
        }
        return true;
    }


    public String getAdPosId(int type) {
        if (isSupportMethod(METHOD_NAME_AD_POS_ID)) {
            return mFacade.getAdPosId(type);
        } else {
            // Callers get an empty string rather than null when the ad position lookup is
            // unsupported.
            return "";
        }
    }


    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_AD;
    }
}
