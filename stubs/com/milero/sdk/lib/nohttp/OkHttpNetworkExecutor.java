// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpNetworkExecutor {

    private OkHttpClient mClient;

    public OkHttpNetworkExecutor() {
    }

    /** okhttp's own silent retry is off, so InitializationConfig.retry alone decides the tries. */
    void init(int connectTimeout, int readTimeout) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .build();
    }

    okhttp3.Response execute(okhttp3.Request request) throws IOException {
        return mClient.newCall(request).execute();
    }
}
