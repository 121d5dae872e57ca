/*
 * Payment callback contract. Its raw-typed onSucceed and onFailed drop HttpListener's
 * JSONException clause, and onFinish adds a final result flag with a hint.
 */
package com.milero.sdk.listener;

import com.milero.sdk.lib.nohttp.rest.Response;

public interface PayListener<T> extends HttpListener{
    /**
     * @param what         用来区分请求.
     * @param response     响应对象，这里可以是Bitmap，可以是String，也可以是自定义的JavaBean，Reuslt<JavaBean>
     *                     等，根据接口返回的数据格式和请求时写的回调泛型类型确定。
     */
    void onSucceed(int what, Response response);

    void onFailed(int what, Response response);

    void onFinish(boolean result, String hint);
}
