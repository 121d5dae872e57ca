/*
 * Each callback receives the Application it runs for. attachBaseContext also gets the base
 * context, and onTrimMemory gets the trim level from the platform callback.
 */
package com.telvonix.sdk.listen;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application callbacks for the proxy applications named in the TPF_PROXY_APPLICATION_NAME
 * meta-data.
 */
public interface ITPFApplicationListener {

    void attachBaseContext(Application application, Context baseContext);

    void onCreate(Application application);

    void onConfigurationChanged(Application application, Configuration newConfig);

    void onLowMemory(Application application);

    void onTrimMemory(Application application, int level);
}
