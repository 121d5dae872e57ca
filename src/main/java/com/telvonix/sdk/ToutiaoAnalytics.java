/*
 * Analytics adapter that initializes ToutiaoSDK with the Activity when constructed and forwards
 * register and pay to it, returning its boolean results.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultAnalytics;

public class ToutiaoAnalytics extends TPFDefaultAnalytics {

    public ToutiaoAnalytics(Activity context) {
        super(context);
        ToutiaoSDK.getInstance().initActivity(context);
    }

    @Override
    public boolean register(TPFSdkInfo ext) {
        return ToutiaoSDK.getInstance().register();
    }

    @Override
    public boolean pay(TPFSdkInfo ext) {
        return ToutiaoSDK.getInstance().pay(ext);
    }
}
