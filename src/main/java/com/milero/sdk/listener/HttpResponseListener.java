/*
 * Adapts the HTTP library's OnResponseListener callbacks onto an HttpListener, adding a wait
 * dialog, toasts and a login-expired dialog. The dialog built in the constructor is shown by
 * onStart and dismissed by onFinish, so those two calls bracket the result calls. onSucceed
 * forwards a response to callback.onSucceed only when the status is 200 and the JSON code is not
 * LOGIN_INCALID. A login-invalid body shows InvalidLoginDialog instead, and the callback gets
 * neither method. Any other status, and any exception during parsing or inside the callback, ends
 * in callback.onFailed without the toasts that this class's own onFailed shows.
 */
package com.milero.sdk.listener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.lib.nohttp.RequestMethod;
import com.milero.sdk.lib.nohttp.error.NetworkError;
import com.milero.sdk.lib.nohttp.error.NotFoundCacheError;
import com.milero.sdk.lib.nohttp.error.TimeoutError;
import com.milero.sdk.lib.nohttp.error.URLError;
import com.milero.sdk.lib.nohttp.error.UnKnownHostError;
import com.milero.sdk.lib.nohttp.rest.OnResponseListener;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.view.dialog.InvalidLoginDialog;
import com.milero.sdk.view.dialog.WaitDialog;

import java.util.List;
import java.util.Locale;

public class HttpResponseListener<T> implements OnResponseListener<T> {

    /**
     * 等待对话框.
     */
    private WaitDialog mWaitDialog;

    /**
     * May be null. In that case no wait dialog or login dialog is ever created.
     */
    private Activity mActivity;

    /**
     * 是否允许用户取消.
     */
    private boolean canCancel;

    /**
     * HttpListener.
     */
    private HttpListener<T> callback;

    /**
     * 接口返回码
     */
    public static final int LOGIN_INCALID = 1005;//登录失效

    /**
     * @param activity context用来实例化dialog.
     * @param callback 用来回调请求结果的接口.
     * @param canCancel 是否允许用户取消请求.
     * @param isLoading 是否显示对话框.
     */
    public HttpResponseListener(Activity activity, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        this.mActivity = activity;
        this.canCancel = canCancel;

        // Creation is posted to the main looper so that the dialog is built on the UI thread.
        // Until that runnable runs, mWaitDialog is null, and an onStart that comes earlier shows
        // nothing.
        if (activity != null && isLoading) {
            Handler handler = new Handler(Looper.getMainLooper());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    mWaitDialog = new WaitDialog(mActivity , ResourceUtil.getStyleId(mActivity, "ppa_waite_dialog"));
                    mWaitDialog.setCancelable(HttpResponseListener.this.canCancel);
                }
            });
        }
        this.callback = callback;
    }

    /**
     * Throws if the body is not a JSON object; the caller's catch turns that into
     * callback.onFailed, so a non-JSON body never reaches callback.onSucceed.
     */
    private boolean isLoginInvalid(String jsonStr) {
        JSONObject jo = (JSONObject) JSONObject.parse(jsonStr);
        // fastjson's getIntValue yields 0 when "code" is absent, so a body without a code counts
        // as valid.
        return jo.getIntValue("code") == LOGIN_INCALID;
    }

    private void showLoingInvalidDialog(JSONObject jo) {
        // With no Activity the login-invalid response is dropped silently: no dialog appears and
        // the callback is not called either.
        if (mActivity == null)
            return;

        InvalidLoginDialog invalidLoginDialog = new InvalidLoginDialog(mActivity);
        String message;
        if (jo == null)
            message = "登录失效，请重新登录！";
        else
            message = jo.getString("message");
        invalidLoginDialog.setDialogMessage(message).show();
    }

    @Override
    public void onStart(int what) {
        // 显示等待对话框。
        if (mWaitDialog != null && !mActivity.isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        // With no callback the response is ignored entirely, including the login-invalid check.
        if (callback != null) {
            int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
            if (responseCode == 200) { // 请求成功,只要状态码是200，就代表这请求成功了，至于结果的正确性还要查看业务Code.
                try {
                    // The body is parsed once here and again for the dialog. For example,
                    // {"code":1005,"message":"m"} shows a dialog reading "m", while {"code":0}
                    // goes to callback.onSucceed.
                    if (isLoginInvalid(response.get().toString())) {
                        showLoingInvalidDialog((JSONObject) JSONObject.parse(response.get().toString()));
                    } else {
                        callback.onSucceed(what, response);
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from callback.onSucceed are printed and passed
                    // to onFailed.
                    e.printStackTrace();
                    callback.onFailed(what, response);
                }

            } else {
                // The HEAD test runs before the status tests, so a HEAD request that gets a 405 or
                // 500 logs only the HEAD message.
                if (RequestMethod.HEAD == response.request().getRequestMethod()) { // 请求方法为HEAD。
                    LogUtil.e("请求方法为HEAD，没有响应内容。");
                    callback.onFailed(what, response);
                }
                else if (response.getHeaders().getResponseCode() == 405) {
                    List<String> allows = response.getHeaders().getValues("Allow");
                    // For example, Allow values ["GET"] produce the message ending in "GET". Only
                    // the first value is used.
                    String description = allows != null && allows.size() > 0 ?
                            String.format(Locale.getDefault(), "服务器仅仅支持请求方法：%1$s", allows.get(0)) : "服务器仅仅支持请求方法：%1$s";
                    LogUtil.e(description);
                    callback.onFailed(what, response);
                } else if (response.getHeaders().getResponseCode() == 501) {
                    LogUtil.e("服务器不支持请求方法");
                    callback.onFailed(what, response);
                }
                else if (response.getHeaders().getResponseCode() == 500) {
                    LogUtil.e("服务器内部错误");
                    callback.onFailed(what, response);
                } else {
                    // Any other non-200 status, for example 204 or 404, reaches onFailed with
                    // nothing logged.
                    callback.onFailed(what, response);
                }
            }
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        Exception exception = response.getException();
        // At most one type-specific toast is chosen. A NotFoundCacheError gets none.
        if (exception instanceof NetworkError) {// 网络不好
            ToastUtil.show(mActivity, ResourceUtil.getStringId(mActivity, "ppa_error_please_check_network"));
        } else if (exception instanceof TimeoutError) {// 请求超时
            ToastUtil.show(mActivity, ResourceUtil.getStringId(mActivity, "ppa_error_timeout"));
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            ToastUtil.show(mActivity, ResourceUtil.getStringId(mActivity, "ppa_error_not_found_server"));
        } else if (exception instanceof URLError) {// URL是错的
            ToastUtil.show(mActivity, ResourceUtil.getStringId(mActivity, "ppa_error_url_error"));
        } else if (exception instanceof NotFoundCacheError) {
            // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
        } else {
            ToastUtil.show(mActivity, ResourceUtil.getStringId(mActivity, "ppa_error_unknow"));
        }
        LogUtil.e("错误："+exception.getMessage());
        if (callback != null) {
            callback.onFailed(what, response);
        }
        // This generic toast follows the callback on every path, so most failures show two toasts.
        ToastUtil.show(mActivity,"请求接口失败");
    }

    @Override
    public void onFinish(int what) {
        // Dismissal is skipped when the dialog is not showing, so an onFinish without an earlier
        // onStart does nothing.
        if (mWaitDialog != null && mWaitDialog.isShowing() && mActivity != null) {
            mWaitDialog.dismiss();
        }
    }
}
