/*
 * Sample request typed to TestUser: getCode puts the code under "code" and builds a GET to
 * "/getCode" whose response JavaBeanRequest parses into a TestUser.
 */
package com.milero.sdk.net;

import android.app.Activity;

import com.milero.sdk.bean.TestUser;
import com.milero.sdk.lib.nohttp.RequestMethod;
import com.milero.sdk.lib.nohttp.rest.OnResponseListener;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.listener.HttpResponseListener;

import java.util.HashMap;
import java.util.Map;

public class TestRequest extends BaseRequest<TestUser>{

    public TestRequest(String url, Map<String, Object> params, RequestMethod requestMethod, OnResponseListener<TestUser> requestListener) {
        super(url, params, requestMethod, requestListener);
    }


    public static TestRequest getCode(Activity activity, String code, HttpListener<TestUser> httpListener) {
        //params
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);

        // Only builds the request; the caller must call sendRequest() to queue it. The listener
        // shows no progress dialog but toasts errors.
        return new TestRequest("/getCode", map, RequestMethod.GET,
                new HttpResponseListener<TestUser>(activity, httpListener, false, true));
    }
}
