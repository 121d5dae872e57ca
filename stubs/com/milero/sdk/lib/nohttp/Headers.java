// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp;

import java.util.List;

/** Status code and header fields of one response. */
public class Headers {

    private final int mResponseCode;
    private final okhttp3.Headers mHeaders;

    public Headers(int responseCode, okhttp3.Headers headers) {
        mResponseCode = responseCode;
        mHeaders = headers;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    /** All values of the field (name case-insensitive); empty when absent. */
    public List<String> getValues(String key) {
        return mHeaders.values(key);
    }
}
