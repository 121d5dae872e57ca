// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp;

import com.milero.sdk.lib.nohttp.rest.RequestQueue;

import java.io.IOException;

public class NoHttp {

    private static InitializationConfig sConfig;

    public static void initialize(InitializationConfig config) {
        sConfig = config;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    /**
     * Runs one call on the configured executor, trying again up to the configured retry count
     * when it fails with an I/O error. Without initialize() the defaults apply.
     */
    public static okhttp3.Response execute(okhttp3.Request request) throws IOException {
        InitializationConfig config = sConfig;
        if (config == null) {
            config = sConfig = InitializationConfig.newBuilder(null).build();
        }
        for (int i = 0; ; i++) {
            try {
                return config.mExecutor.execute(request);
            } catch (IOException e) {
                if (i >= config.mRetry) {
                    throw e;
                }
            }
        }
    }
}
