/*
 * Turns a response body into the result type its subclass declares, using fastjson, or into null
 * when the body's JSON object has a non-null "error" field. A URL given without a method makes a
 * POST request.
 */
package com.milero.sdk.net;

import com.alibaba.fastjson.JSON;
import com.milero.sdk.lib.nohttp.Headers;
import com.milero.sdk.lib.nohttp.RequestMethod;
import com.milero.sdk.lib.nohttp.rest.Request;
import com.milero.sdk.lib.nohttp.rest.StringRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class JavaBeanRequest<T> extends Request<T> {

    public JavaBeanRequest(String url) {
        this(url, RequestMethod.POST);
    }

    public JavaBeanRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        String json = StringRequest.parseResponseString(responseHeaders, responseBody);
        JSONObject jsonObject = new JSONObject(json);
        // isNull is true for an absent key or a JSON null, so only a present, non-null "error"
        // stops parsing, e.g. {"error":"x"} gives null.
        if(!jsonObject.isNull("error")) {
            return null;
        }

        // The runtime class must directly extend a parameterized type: StringRequest extends
        // BaseRequest<String> and yields String, TestRequest yields TestUser.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        return JSON.parseObject(json, type);
    }
}
