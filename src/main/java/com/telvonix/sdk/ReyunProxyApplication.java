/*
 * At application creation, loads the Reyun app key and sub-channel id into ReyunSDK so they are
 * set before Tracking is initialised.
 */
package com.telvonix.sdk;

import android.app.Application;

import com.telvonix.sdk.listen.TPFDefaultApplicationListener;

public class ReyunProxyApplication extends TPFDefaultApplicationListener {

    @Override
    public void onCreate(Application application) {
        ReyunSDK.getInstance().init(TPFSdk.getInstance().getTpfConfig());
    }

}
