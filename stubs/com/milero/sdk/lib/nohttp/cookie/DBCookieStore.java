// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp.cookie;

import android.content.Context;

public class DBCookieStore {

    private boolean mEnable = true;

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }
}
