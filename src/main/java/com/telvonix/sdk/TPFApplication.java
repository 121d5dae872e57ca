/*
 * Application subclass that forwards its lifecycle callbacks to TPFSdk, each after calling super,
 * so the SDK sees the same base context, creation, configuration and memory events as the app.
 * onTerminate only calls super and is not forwarded.
 */
package com.telvonix.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class TPFApplication extends Application {
    private static final String TAG = "TPFApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        TPFSdk.getInstance().onCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so TPFSdk receives the base context
        // before its onCreate hook runs.
        TPFSdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TPFSdk.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        TPFSdk.getInstance().onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        TPFSdk.getInstance().onTrimMemory(this, level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
