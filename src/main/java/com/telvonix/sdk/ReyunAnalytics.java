/*
 * Adapts the framework's analytics interface to ReyunSDK. Construction hooks Reyun's activity
 * lifecycle handling, and each event method forwards its parameters to the matching ReyunSDK
 * method, which always returns true.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultAnalytics;

public class ReyunAnalytics extends TPFDefaultAnalytics {
    public ReyunAnalytics(Activity activity) {
        super(activity);
        // Registers the activity listener whose onCreate later initialises Tracking; no Tracking
        // call happens here.
        ReyunSDK.getInstance().initActivity(activity);
    }

    @Override
    public boolean register(TPFSdkInfo param) {
        return ReyunSDK.getInstance().register(param);
    }

    @Override
    public boolean login(TPFSdkInfo param) {
        return ReyunSDK.getInstance().login(param);
    }

    @Override
    public boolean order(TPFSdkInfo param) {
        return ReyunSDK.getInstance().order(param);
    }

    @Override
    public boolean pay(TPFSdkInfo param) {
        return ReyunSDK.getInstance().pay(param);
    }

    @Override
    public boolean customEvent(TPFSdkInfo param) {
        return ReyunSDK.getInstance().customEvent(param);
    }
}
