package com.telvonix.sdk.net;

/**
 * Result of a BaseRequest: the response body for any HTTP answer, or a transport failure.
 */
public interface TPFHttpCallback {

    void onSuccess(String response);

    /**
     * errCode is -1 for every failure BaseRequest reports.
     */
    void onFailure(int errCode, String errMsg);
}
