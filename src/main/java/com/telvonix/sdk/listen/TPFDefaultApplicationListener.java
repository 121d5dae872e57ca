/*
 * Implements each ITPFApplicationListener callback with an empty body and keeps no state. It can
 * serve as the proxy application when nothing else is needed, or as a base class whose subclasses
 * override single callbacks.
 */
package com.telvonix.sdk.listen;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * No-op proxy application; needs the public no-arg constructor for Class.newInstance().
 */
public class TPFDefaultApplicationListener implements ITPFApplicationListener {

    @Override
    public void attachBaseContext(Application application, Context baseContext) {
    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    @Override
    public void onLowMemory(Application application) {
    }

    @Override
    public void onTrimMemory(Application application, int level) {
    }
}
