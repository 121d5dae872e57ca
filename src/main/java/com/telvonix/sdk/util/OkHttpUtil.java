package com.telvonix.sdk.util;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient shared by every TPF request.
 */
public class OkHttpUtil {

    /**
     * A single client means one connection pool and dispatcher shared by all requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
