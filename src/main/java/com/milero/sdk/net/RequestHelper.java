/*
 * Factory for the SDK's server calls: each public method picks an endpoint URL from HttpConstants
 * and passes the caller's parameters, tag, activity and HttpListener to createRequestAndSend. That
 * method wraps the listener in an HttpResponseListener, builds a StringRequest, queues it at once
 * and returns the request already sent. createRequest shows no progress dialog but toasts errors;
 * the refresh-token, order and pay-status calls do neither. isSuccess and getContent read the
 * "code" and "content" fields of a String response.
 */
package com.milero.sdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.config.HttpConstants;
import com.milero.sdk.lib.nohttp.RequestMethod;
import com.milero.sdk.lib.nohttp.rest.OnResponseListener;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.listener.HttpResponseListener;

import java.util.Map;

public class RequestHelper {

    /**
     * The backend code that isSuccess counts as success.
     */
    private static final int SUCCESS_TAG = 0;


    public static BaseRequest<String> createPhoneRegisterRequest(Activity activity, Map<String, Object> params,
                                                                 String tag, HttpListener<String> httpListener) {
        // Uses the same endpoint as createRegisterRequest.
        return createRequest(HttpConstants.REGISTER(), params, tag, activity, httpListener);
    }


    public static BaseRequest<String> createRealNameRequest(Activity activity, Map<String, Object> params,
                                                            String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.REALNAME(), params, tag, activity, httpListener);
    }

    public static BaseRequest<String> createLogAliveRequest(Map<String, Object> logparams,
                                                            HttpListener<String> httpListener) {
        // No activity and an empty tag, so the HttpResponseListener receives a null activity.
        return createRequest(HttpConstants.Alive(), logparams, "", null, httpListener);
    }

    public static BaseRequest<String> createLogStartRequest(Map<String, Object> logparams) {
        // Passes null for both the activity and the HttpListener.
        return createRequest(HttpConstants.Log(), logparams, "", null, null);
    }
    public static BaseRequest<String> createInitRequest(Activity activity, Map<String, Object> params,
                                                        String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.INIT(), params, tag, activity, httpListener);
    }

    public static BaseRequest<String> createLogin(Activity activity, Map<String, Object> params,
                                                  String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.LOGIN(), params, tag, activity, httpListener);
    }

    public static BaseRequest<String> checkindulge(Activity activity, Map<String, Object> params,
                                                   String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.CHECKINDULGE(), params, tag, activity, httpListener);
    }

    /**
     * 刷新token
     *
     * @param activity
     * @param params
     * @param tag
     * @param listener
     * @return
     */
    public static BaseRequest<String> createRefreshTokenRequest(Activity activity,
                                                                Map<String, Object> params, String tag,
                                                                HttpListener<String> listener) {
        // Passes false for the toast flag as well, unlike createRequest, so neither a progress
        // dialog nor an error toast is requested.
        return createRequestAndSend(HttpConstants.REFRESH_TOKEN(), params, tag, activity,
                listener, false, false);
    }



    public static BaseRequest<String> findPasswd(Activity activity, Map<String, Object> params,
                                                 String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.FIND_PASSWD(), params, tag, activity, httpListener);
    }


    /**
     * 获取验证码
     *
     * @param activity
     * @param params
     * @param tag
     * @param listener
     * @return
     */
    public static BaseRequest<String> getSmsCode(Activity activity, Map<String, Object> params,
                                                 String tag, HttpListener<String> listener) {
        return createRequest(HttpConstants.GETSMSCODE(), params, tag, activity, listener);
    }


    public static BaseRequest<String> createRegisterRequest(Activity activity, Map<String, Object> params,
                                                            String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.REGISTER(), params, tag, activity, httpListener);
    }

    /**
     * 发送下单请求
     * @param activity
     * @param params
     * @param tag
     * @param listener
     * @return
     */
    public static BaseRequest<String> preOrder(Activity activity, Map<String, Object> params,
                                               String tag, HttpListener<String> listener) {
        // Same flags as the refresh-token call: no progress dialog and no error toast.
        return createRequestAndSend(HttpConstants.PAY(), params, tag, activity, listener, false, false);

    }

    public static BaseRequest<String> createCurrencyRequest(Activity activity, Map<String, Object> params,
                                                             String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.PAY_CURRENCY(), params, tag, activity, httpListener);
    }

    public static BaseRequest<String> createCouponRequest(Activity activity, Map<String, Object> params,
                                                           String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.PAY_COUPON(), params, tag, activity, httpListener);
    }

    public static BaseRequest<String> checkPayResult(Activity activity, Map<String, Object> params,
                                                     String tag, HttpListener<String> listener) {
        // Same flags as preOrder: no progress dialog and no error toast.
        return createRequestAndSend(HttpConstants.PAY_STATUS(), params, tag, activity, listener, false, false);


    }

    public static BaseRequest<String> unbindMobile(Activity activity, Map<String, Object> params,
                                                   String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.UNBIND(), params, tag, activity, httpListener);
    }

    public static BaseRequest<String> bindMobile(Activity activity, Map<String, Object> params,
                                                 String tag, HttpListener<String> httpListener) {
        return createRequest(HttpConstants.BIND(), params, tag, activity, httpListener);
    }
    /**
     * 创建获取当前可用活动列表的请求
     *
     * @param params
     * @param httpListener
     * @return
     */
    public static BaseRequest<String> createGetActivityList(Activity activity, Map<String, Object> params, String tag,
                                                            HttpListener<String> httpListener) {
        return createRequest(HttpConstants.FLOATVIEW_WINDOW_ACTIVITY_LIST(), params, tag, activity, httpListener);
    }

    /**
     * Default path for most factories here: no progress dialog, error toast on.
     */
    public static BaseRequest<String> createRequest(String url, Map<String, Object> params, String tag,
                                                    Activity activity, HttpListener<String> httpListener) {

        return createRequestAndSend(url, params, tag, activity, httpListener, false, true);
    }

    private static BaseRequest<String> createRequestAndSend(String url, Map<String, Object> params, String tag,
                                                                                 Activity activity, HttpListener<String> httpListener, boolean shouldShowProgressDialog,
                                                                                 boolean shouldShowToastError) {
        // The wrapper receives the activity and both flags; the caller's HttpListener is reached
        // only through it.
        OnResponseListener<String> listener =
                new HttpResponseListener<String>(activity, httpListener, shouldShowProgressDialog, shouldShowToastError);

        BaseRequest<String> baseRequest =
                new StringRequest(url, params, isGetMethod(url) ? RequestMethod.GET : RequestMethod.POST, listener);
        // Replaces the URL tag set in the BaseRequest constructor with the caller's tag, which is
        // "" for the two log calls.
        baseRequest.setTag(tag);
        // Sent before returning, so callers receive a request that is already in the queue.
        baseRequest.sendRequest();
        return baseRequest;
    }

    private static BaseRequest<String> createRequestAndSend(String url, Map<String, Object> params, String tag) {
        BaseRequest<String> baseRequest =
                new StringRequest(url, params, isGetMethod(url) ? RequestMethod.GET : RequestMethod.POST, null);
        baseRequest.setTag(tag);
        baseRequest.sendRequest();
        return baseRequest;
    }

    /**
     * 所有GET方法
     * @param url
     * @return
     */
    private static boolean isGetMethod(String url) {
        // Every URL counts as GET.
        return true;
    }

    /**
     * 判断后台返回码是否为成功
     * @param response
     * @return
     */
    public static boolean isSuccess(Response<String> response) {
        // A null response or an empty body gives false without parsing.
        if(response != null && !TextUtils.isEmpty(response.get())) {
            // A non-empty body must be a JSON object with a "code" field; e.g. {"code":0} gives
            // true and {"code":5} gives false.
            int code = JSONObject.parseObject(response.get()).getInteger("code");
            if(code == SUCCESS_TAG) {
                return true;
            }
        }
        return false;
    }

    public static JSONObject getContent(Response<String> response) {
        if(response == null) {
            return null;
        }
        // A missing or empty body parses to null and gives null; a non-JSON body makes the parse fail.
        JSONObject body = JSONObject.parseObject(response.get());
        // Returns the nested object, e.g. {"code":0,"content":{"a":1}} gives {"a":1}; an absent
        // "content" gives null.
        return body == null ? null : body.getJSONObject("content");
    }
    /**
     * Fixes the result type to String so JavaBeanRequest.parseResponse resolves String from this
     * class's superclass BaseRequest<String>.
     */
    private static class StringRequest extends BaseRequest<String> {

        public StringRequest(String url, Map<String, Object> params,
                             RequestMethod requestMethod, OnResponseListener<String> listener) {
            super(url, params, requestMethod, listener);

        }
    }

}
