/*
 * Android Application subclass that, when the process starts, stores itself as a static singleton,
 * configures the NoHttp networking layer and then initializes JLibrary.
 */
package com.milero.sdk;

import com.bun.miitmdid.core.JLibrary;
import com.milero.sdk.lib.nohttp.InitializationConfig;
import com.milero.sdk.lib.nohttp.Logger;
import com.milero.sdk.lib.nohttp.NoHttp;
import com.milero.sdk.lib.nohttp.OkHttpNetworkExecutor;
import com.milero.sdk.lib.nohttp.cache.DBCacheStore;
import com.milero.sdk.lib.nohttp.cookie.DBCookieStore;
import com.telvonix.sdk.TPFApplication;

public class YPApp extends TPFApplication {
    /**
     * Assigned in onCreate, so getInstance returns null until the framework has run onCreate.
     */
    private static YPApp _instance;
    /**
     * OAID
     */
    public static String moaid = "";

    public static YPApp getInstance() {
        return _instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        _instance = this;
        Logger.setDebug(false);
                        // Timeouts are in milliseconds, so 20 * 1000 is 20 seconds. The disk cache
                        // and cookie stores are built but disabled, and failed requests are
                        // retried up to 3 times.
                        NoHttp.initialize(InitializationConfig.newBuilder(this)
                                .connectionTimeout(20 * 1000)
                                .readTimeout(20 * 1000)
                                .cacheStore(new DBCacheStore(this).setEnable(false))
                                .cookieStore(new DBCookieStore(this).setEnable(false))
                                .networkExecutor(new OkHttpNetworkExecutor())
                                .retry(3)
                                .build());

        // Any Exception from JLibrary.InitEntry is only printed, so startup carries on without it.
        try {
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
