// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp.rest;

import com.milero.sdk.lib.nohttp.Headers;
import com.milero.sdk.lib.nohttp.NoHttp;
import com.milero.sdk.lib.nohttp.RequestMethod;
import com.milero.sdk.lib.nohttp.error.NetworkError;
import com.milero.sdk.lib.nohttp.error.TimeoutError;
import com.milero.sdk.lib.nohttp.error.URLError;
import com.milero.sdk.lib.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One HTTP request. Params go into the query string, except for a POST without a defined body,
 * where they are sent as a form. The body is handed to parseResponse whatever the status code.
 */
public abstract class Request<T> {

    private final String mUrl;
    private final RequestMethod mRequestMethod;
    private final okhttp3.Headers.Builder mHeaders = new okhttp3.Headers.Builder();
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private String mBody;
    private String mContentType;
    private Object mTag;

    public Request(String url, RequestMethod requestMethod) {
        mUrl = url;
        mRequestMethod = requestMethod;
    }

    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;

    public void addHeader(String key, String value) {
        mHeaders.add(key, value);
    }

    /** A null value is sent as "", any other as its toString(). */
    public void add(Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            mParams.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
        }
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void setDefineRequestBody(String body, String contentType) {
        mBody = body;
        mContentType = contentType;
    }

    public RequestMethod getRequestMethod() {
        return mRequestMethod;
    }

    /** Runs the request on the calling thread; failures come back as the response's exception. */
    Response<T> execute() {
        Headers headers = null;
        try {
            HttpUrl url = HttpUrl.parse(mUrl);
            if (url == null) {
                throw new URLError("Invalid URL: " + mUrl);
            }
            boolean form = mRequestMethod == RequestMethod.POST && mBody == null;
            HttpUrl.Builder urlBuilder = url.newBuilder();
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (form) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                } else {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            RequestBody body = mRequestMethod != RequestMethod.POST ? null
                    : form ? formBuilder.build() : RequestBody.create(MediaType.parse(mContentType), mBody);
            // Only headers added through addHeader are sent, plus what okhttp adds itself, whereas
            // NoHttp also sets default Accept, Accept-Language and User-Agent headers on every
            // request.
            okhttp3.Request request = new okhttp3.Request.Builder().url(urlBuilder.build())
                    .headers(mHeaders.build()).method(mRequestMethod.name(), body).build();
            byte[] bytes;
            try (okhttp3.Response response = NoHttp.execute(request)) {
                headers = new Headers(response.code(), response.headers());
                bytes = response.body().bytes();
            }
            return new Response<>(this, headers, parseResponse(headers, bytes), null);
        } catch (SocketTimeoutException e) {
            return new Response<>(this, headers, null, new TimeoutError(e.getMessage()));
        } catch (UnknownHostException e) {
            return new Response<>(this, headers, null, new UnKnownHostError(e.getMessage()));
        } catch (IOException e) {
            return new Response<>(this, headers, null, new NetworkError(e.getMessage()));
        } catch (Exception e) {
            return new Response<>(this, headers, null, e);
        }
    }
}
