/*
 * Subclasses supply url() and callback() and may override the body, query and header hooks. post()
 * or get() builds an okhttp Request from these hooks, and send() enqueues it on the shared
 * OkHttpUtil client. send() fetches callback() once, so both outcomes reach the same callback
 * object. url() is called again only to word the bad-url message. onResponse never looks at the
 * status code.
 */
package com.telvonix.sdk.net;

import com.telvonix.sdk.util.OkHttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asynchronous HTTP request template. post() sends postBody() as JSON, get() sends queryBody() as
 * query parameters, both with header(). The body of any HTTP answer goes to
 * callback().onSuccess on an okhttp thread; a transport failure or a bad url() to onFailure(-1, ..).
 */
public abstract class BaseRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public abstract String url();

    public String postBody() {
        return "{}";
    }

    public Map<String, String> queryBody() {
        return new HashMap<>();
    }

    public Map<String, String> header() {
        return new HashMap<>();
    }

    public abstract TPFHttpCallback callback();

    public void post() {
        // HttpUrl.parse returns null for a url() that is not a valid http or https URL; the null
        // goes to send(), which reports it instead of building a request.
        send(HttpUrl.parse(url()), new Request.Builder().post(RequestBody.create(JSON, postBody())));
    }

    public void get() {
        HttpUrl url = HttpUrl.parse(url());
        // With a bad URL the query parameters are skipped and send() reports the failure.
        if (url != null) {
            HttpUrl.Builder builder = url.newBuilder();
            for (Map.Entry<String, String> entry : queryBody().entrySet()) {
                // addQueryParameter percent-encodes keys and values, so queryBody() should hold
                // raw, unencoded text.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build();
        }
        send(url, new Request.Builder().get());
    }

    private void send(HttpUrl url, Request.Builder builder) {
        final TPFHttpCallback callback = callback();
        if (url == null) {
            callback.onFailure(-1, "bad url: " + url());
            return;
        }
        for (Map.Entry<String, String> entry : header().entrySet()) {
            // builder.header replaces any earlier value for the same name rather than adding a
            // second one.
            builder.header(entry.getKey(), entry.getValue());
        }
        OkHttpUtil.getOkHttpClient().newCall(builder.url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                // try-with-resources closes the body even if string() throws; such an IOException
                // leaves onResponse, and onSuccess is not called.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody.string();
                }
                // Runs on okhttp's dispatcher thread, not the main thread.
                callback.onSuccess(body);
            }
        });
    }
}
