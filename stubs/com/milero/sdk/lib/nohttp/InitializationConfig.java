// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp;

import android.content.Context;

import com.milero.sdk.lib.nohttp.cache.DBCacheStore;
import com.milero.sdk.lib.nohttp.cookie.DBCookieStore;

public class InitializationConfig {

    final OkHttpNetworkExecutor mExecutor;
    final int mRetry;

    private InitializationConfig(Builder builder) {
        mExecutor = builder.mExecutor != null ? builder.mExecutor : new OkHttpNetworkExecutor();
        mExecutor.init(builder.mConnectTimeout, builder.mReadTimeout);
        mRetry = builder.mRetry;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Timeouts in milliseconds (default 10 s each); retry = extra tries after an I/O failure (default 0). */
    public static class Builder {
        private int mConnectTimeout = 10 * 1000;
        private int mReadTimeout = 10 * 1000;
        private int mRetry;
        private OkHttpNetworkExecutor mExecutor;

        public Builder connectionTimeout(int timeout) {
            mConnectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            mReadTimeout = timeout;
            return this;
        }

        /** Nothing is cached: the app turns the cache off. */
        public Builder cacheStore(DBCacheStore cacheStore) {
            return this;
        }

        /** No cookies are kept: the app turns the cookie store off. */
        public Builder cookieStore(DBCookieStore cookieStore) {
            return this;
        }

        public Builder networkExecutor(OkHttpNetworkExecutor executor) {
            mExecutor = executor;
            return this;
        }

        public Builder retry(int count) {
            mRetry = count;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
