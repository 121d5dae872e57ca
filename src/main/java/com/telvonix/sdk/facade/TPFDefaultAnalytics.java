/*
 * Analytics facade in which every event method returns false and isSupportMethod answers false for
 * any name. Callers that check support first therefore skip every event.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * No-op analytics facade; adapters override the events they report.
 */
public class TPFDefaultAnalytics implements IAnalytics {

    /**
     * The Activity is not kept, and the object holds no state.
     */
    public TPFDefaultAnalytics(Activity act) {
        // do nothing
    }

    @Override
    public boolean register(TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean login(TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean order(TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean pay(TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean customEvent(TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
