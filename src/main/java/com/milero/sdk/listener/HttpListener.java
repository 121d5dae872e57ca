package com.milero.sdk.listener;

import com.milero.sdk.lib.nohttp.rest.Response;

import org.json.JSONException;

/**
 * Callback for one request; what is the caller's id that tells concurrent requests apart.
 */
public interface HttpListener<T> {

    /**
     * 请求失败的回调。
     *
     * @param what         用来区分请求.
     * @param response     请求失败的response，包含错误的信息。
     */
    void onFailed(int what, Response<T> response);

    /**
     * 请求成功的回调。
     *
     * @param what         用来区分请求.
     * @param response     响应对象，这里可以是Bitmap，可以是String，也可以是自定义的JavaBean，Reuslt<JavaBean>
     *                     等，根据接口返回的数据格式和请求时写的回调泛型类型确定。
     */
    void onSucceed(int what, Response<T> response) throws JSONException;
}
