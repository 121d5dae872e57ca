// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp.rest;

import com.milero.sdk.lib.nohttp.Headers;

/** Result of one request: the parsed body, or the exception that stopped it (then get() is null). */
public class Response<T> {

    private final Request<T> mRequest;
    private final Headers mHeaders;
    private final T mResult;
    private final Exception mException;

    Response(Request<T> request, Headers headers, T result, Exception exception) {
        mRequest = request;
        mHeaders = headers;
        mResult = result;
        mException = exception;
    }

    public T get() {
        return mResult;
    }

    /** Null when no response arrived. */
    public Headers getHeaders() {
        return mHeaders;
    }

    public Request<T> request() {
        return mRequest;
    }

    public Exception getException() {
        return mException;
    }
}
