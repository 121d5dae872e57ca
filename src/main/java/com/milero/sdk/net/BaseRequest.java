/*
 * Base for the SDK's requests: each constructor sets "Connection: close" and takes the shared
 * SingletonNoHttp, so sendRequest() only hands the request and its stored listener to the one
 * queue. The map constructors add the map as parameters, tag the request with its URL and add a
 * "token" header read from AccountManager. The string constructor posts its argument as an
 * application/json body and adds no token header. Building never sends; a caller must call
 * sendRequest().
 */
package com.milero.sdk.net;

import com.milero.sdk.lib.nohttp.RequestMethod;
import com.milero.sdk.lib.nohttp.rest.OnResponseListener;
import com.milero.sdk.manager.AccountManager;

import java.util.Map;

/**
 * 基类
 */
public class BaseRequest<T> extends JavaBeanRequest {

    public OnResponseListener<T> mResponseListener;

    public SingletonNoHttp mSingletonNoHttp;

    public BaseRequest(String url) {
        super(url);
        mSingletonNoHttp = SingletonNoHttp.getInstance();
        // Asks the server to close the connection after each response instead of keeping it alive.
        addHeader("Connection", "close");

    }

    public BaseRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        mSingletonNoHttp = SingletonNoHttp.getInstance();
        addHeader("Connection", "close");
    }

    public BaseRequest(String url, Map<String, Object> params, RequestMethod requestMethod,
                            OnResponseListener<T> requestListener) {
        // Delegating first sets the method and the shared queue before parameters, tag and headers
        // are added.
        this(url, requestMethod);

        addCommonParams(params);
        add(params);
        mResponseListener = requestListener;
        // The tag starts as the URL; RequestHelper overwrites it with its own tag right after
        // construction.
        setTag(url);
        setRequest();
        addCommonHeaders(params);
    }

    public BaseRequest(String url, Map<String, Object> params,
                       OnResponseListener<T> requestListener) {
        this(url, RequestMethod.GET);

        mResponseListener = requestListener;

        addCommonParams(params);

        add(params);

        setTag(url);
        setRequest();
        addCommonHeaders(params);
    }

    public BaseRequest(String url, String params, OnResponseListener<T> requestListener){
        // POST because the string is sent as the request body.
        this(url, RequestMethod.POST);

        mResponseListener = requestListener;

        setDefineRequestBody(params, "application/json");

        setTag(url);
        setRequest();
    }

    private void addCommonHeaders(Map<String, Object> params) {
        addHeader("token", AccountManager.get().getTokenFromSharePreference());
    }

    private void addCommonParams(Map<String, Object> params) {
    }

    private StringBuilder appendSignString(StringBuilder stringBuilder, String key,
                                           Object value) {

        return stringBuilder.append("&").append(key).append("=").append(value);
    }

    public void sendRequest() {
        addRequestToQueue();
    }


    private void addRequestToQueue() {
        // What is always 0 here, so queued requests are told apart by listener or tag, not by this
        // value.
        mSingletonNoHttp.addToRequestQueue(0, this, mResponseListener);
    }

    private void setRequest(){

    }

}
