/*
 * Builds signed GET requests to the payment host for four operations (pre-purchase, single-order
 * query, order-list query and order confirmation) and sends each asynchronously through one shared
 * OkHttp client. Every public method first checks its TPFSdkInfo keys; when a required key is
 * missing it reports code -4 through TPFSdk.onCommonResult and sends nothing. Otherwise the
 * response body is read as a string and handed to the matching PayResultParse method together with
 * the HTTP status. A transport failure is reported directly under the same event key. Each request
 * carries a sign query parameter that sign() computes from a fixed subset of its fields and the
 * configured private key.
 */
package com.telvonix.sdk.net.pay;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TPFSinglePay {
    private static final String TAG = "TPF_SinglePay";
    /**
     * Obtained once from OkHttpUtil and shared by every request this singleton sends.
     */
    private final OkHttpClient client;
    private final TPFSdk tpfSdk;

    /**
     * Base of every request URL; each method appends a path such as /query_order, and
     * HttpUrl.parse returns null for a string that is not a valid http or https URL, so this must
     * be one.
     */
    private final String payHostName;
    /**
     * Read once from the tpf_pt_key config entry when the singleton is built, so config loaded
     * after the first getInstance() call is not seen here; used only inside sign().
     */
    private final String privateKey;

    /**
     * Double-checked locking: volatile makes the fully constructed instance visible to threads
     * that skip the synchronized block.
     */
    private volatile static TPFSinglePay instance;

    public static TPFSinglePay getInstance() {
        if (instance == null) {
            synchronized (TPFSinglePay.class) {
                if (instance == null) {
                    instance = new TPFSinglePay();
                }
            }
        }
        return instance;
    }

    private TPFSinglePay() {
        tpfSdk = TPFSdk.getInstance();
        client = OkHttpUtil.getOkHttpClient();
        payHostName = TPFUrl.Host.TPF_PAY;
        TPFLog.d(TAG, "payHost:" + payHostName);
        privateKey = tpfSdk.getTpfSdkConfigParam("tpf_pt_key");
    }

    /**
     * Returns true on every path, including when parameters are missing; the caller learns the
     * outcome only through onCommonResult, as -4 from getPrePayParam, 48 on a network failure, or
     * whatever PayResultParse.prePayResult reports.
     */
    public boolean prePay(final TPFSdkInfo params) {
        // Captured as final locals so the asynchronous callback can still pass them to the result
        // parser after this method has returned.
        final String autoPay = params.getString("AutoPay");
        final String payMethod = params.getString("PayMethod");

        Request.Builder builder = new Request.Builder();
        // getPrePayParam sets the URL on builder; when it returns false it has already reported
        // the -4 error, so no request is sent.
        final boolean success = getPrePayParam(params, builder, payMethod);
        if (!success) {
            return true; // 提交预支付参数失败
        }
        // enqueue runs the call on OkHttp's dispatcher thread, so both callbacks below run off the
        // caller's thread.
        client.newCall(builder.get().build()).enqueue(new Callback() {
            // Only transport errors such as a timeout or refused connection arrive here; an HTTP
            // error status still goes to onResponse.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                TPFSdkInfo tpfSdkInfo = new TPFSdkInfo();
                tpfSdkInfo.put("SdkErrMsg", "netError");
                tpfSdkInfo.put("SdkErrCode", "-1");
                tpfSdk.onCommonResult(48, "prepay fail",
                        "CommonEventKey_PrePay", tpfSdkInfo);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // string() reads and closes the whole body and can be called once; a missing body
                // becomes the empty string so the parser always gets a non-null value.
                String body_str = body != null ? body.string() : "";
                TPFLog.d(TAG, "prePay_resp:" + body_str);
                // The status code is passed along with the body, so non-2xx responses are not
                // filtered out at this point.
                PayResultParse.prePayResult(tpfSdk, body_str, autoPay, response.code(), payMethod);
            }
        });
        return true;
    }

    /**
     * Returns true only after it has set a complete signed URL on builder; ProductName, ProductId,
     * ProductDesc and Amount must all be present, otherwise it reports -4 under
     * CommonEventKey_PrePay and leaves builder untouched.
     */
    private boolean getPrePayParam(final TPFSdkInfo params, Request.Builder builder, String payMethod) {
        boolean isRequest = false;
        if (params.contains("ProductName")
                && params.contains("ProductId")
                && params.contains("ProductDesc")
                && params.contains("Amount")) {

            String productId = params.getString("ProductId");
            String productName = params.getString("ProductName");
            String amount = params.getString("Amount");
            String buyNum = params.getString("BuyNum");
            // Defaults: with Amount "6" and neither BuyNum nor Price given, the request carries
            // item_count=1, item_price=6 and total_price=6; total_price always comes from Amount
            // and is never derived from count times price.
            if (buyNum == null) {
                buyNum = "1";
            }
            String price = params.getString("Price"); //道具单价
            if (price == null) {
                price = amount;
            }
            // Taken from TPFLogin rather than from params, and sent as both account and
            // third_account.
            String userId = TPFLogin.getInstance().getUserId();

            String cpExtra = params.getString("CpExtra");
            String notifyUrl = params.getString("NotifyUrl");
            String roleId = params.getString("RoleId");

            HttpUrl.Builder urlBuilder = HttpUrl.parse(payHostName + "/pre_buy_request").newBuilder();

            String sign;
            String pkid = tpfSdk.getPKID();
            String payID = tpfSdk.getPayID();
            String pfid = tpfSdk.getPFID();
            // In official mode PayMethod replaces the channel identifiers: PayMethod "1" gives
            // pk_id and pay_id "1" with pf_id "wechat", and any other value, including null, gives
            // pf_id "alipay" with pk_id and pay_id equal to that value.
            if (TPFSdk.getInstance().isOfficial()) {
                pkid = payMethod;
                pfid = "1".equals(payMethod) ? "wechat" : "alipay";
                payID = pkid;
            }
            // addEncodedQueryParameter does not percent-encode its arguments, so each value goes
            // into the URL exactly as given.
            urlBuilder.addEncodedQueryParameter("pk_id", pkid);
            urlBuilder.addEncodedQueryParameter("pay_id", payID);
            urlBuilder.addEncodedQueryParameter("pf_id", pfid);
            urlBuilder.addEncodedQueryParameter("app_id", tpfSdk.getAppIDEx());
            urlBuilder.addEncodedQueryParameter("callback_url", notifyUrl);
            urlBuilder.addEncodedQueryParameter("account", userId);
            urlBuilder.addEncodedQueryParameter("third_account", userId);
            urlBuilder.addEncodedQueryParameter("item_id", productId);
            urlBuilder.addEncodedQueryParameter("item_name", productName);
            urlBuilder.addEncodedQueryParameter("item_count", buyNum);
            urlBuilder.addEncodedQueryParameter("item_price", price);
            urlBuilder.addEncodedQueryParameter("total_price", amount);
            urlBuilder.addEncodedQueryParameter("cp_param", cpExtra);
            // ext starts from the JSON in getPayInfo() when that is non-empty and then gains
            // roleId; if payInfo is not valid JSON the parse throws, ext stays the empty object,
            // roleId is not added, and extra is sent as {}.
            JSONObject ext = new JSONObject();
            try {
                String payInfo = TPFPay.getInstance().getPayInfo();
                if (!TextUtils.isEmpty(payInfo)) {
                    ext = new JSONObject(payInfo);
                }
                ext.put("roleId", roleId);
                if (TPFSdk.getInstance().getAppID() == 1000001 && TPFSdk.getInstance().getChannelID() == 12) {
                    ext.put("newsdk", 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            urlBuilder.addEncodedQueryParameter("extra", ext.toString());

            String user_info = TPFPay.getInstance().getPayRealNameInfo();
            urlBuilder.addEncodedQueryParameter("user_info", user_info);
            // The device and version fields below are sent as returned and are not part of the
            // signature.
            String deviceId = TPFDevice.getUniqueDeviceId(true);
            urlBuilder.addEncodedQueryParameter("device_id", deviceId);
            String imei = TPFDevice.getImei();
            urlBuilder.addEncodedQueryParameter("imei", imei);
            urlBuilder.addEncodedQueryParameter("ryos", "Android");
            urlBuilder.addEncodedQueryParameter("rydevicetype", TPFDevice.getDeviceBrand());
            urlBuilder.addEncodedQueryParameter("ryosversion", TPFDevice.getSystemVersion());
            // If the package lookup fails, app_version is left out and the request is still built.
            try {
                String app_version = tpfSdk.getContext().getPackageManager().getPackageInfo(tpfSdk.getContext().getPackageName(), 0).versionName;
                urlBuilder.addEncodedQueryParameter("app_version", app_version);
            } catch (Exception e) {
                e.printStackTrace();
            }
            urlBuilder.addEncodedQueryParameter("lib_version", "1.6.8");
            String androidID = TPFDevice.androidId;
            urlBuilder.addEncodedQueryParameter("androidid", androidID);
            String channelID = TPFSdk.getInstance().getChannelIDEx();
            urlBuilder.addEncodedQueryParameter("channelId", channelID);
            String subChannelID = TPFSdk.getInstance().getSubChannelID();
            urlBuilder.addEncodedQueryParameter("adId", subChannelID);
            // Only these seven fields are signed, in alphabetical key order with each followed by
            // '&', e.g.
            // account=u1&app_id=7&item_id=p1&pay_id=2&pf_id=alipay&pk_id=2&total_price=6&; other
            // query parameters do not affect sign, but reordering or renaming any of these changes
            // it.
            sign = "account=" + userId + "&app_id=" + tpfSdk.getAppIDEx() + "&item_id=" + productId + "&pay_id=" + payID + "&pf_id=" + pfid + "&pk_id=" + pkid + "&total_price=" + amount + "&";
            sign = sign(sign);
            urlBuilder.addEncodedQueryParameter("sign", sign);
            builder.url(urlBuilder.build());
            isRequest = true;
        } else {
            TPFSdkInfo tpfSdkInfo1 = new TPFSdkInfo();
            tpfSdk.onCommonResult(-4, "params error",
                    "CommonEventKey_PrePay", tpfSdkInfo1);
        }
        return isRequest;

    }

    /**
     * Requires OrderId and sends order_id with a sign over "order_id=<id>&" to /query_order;
     * returns true on every path, and a network failure is reported through onCommonResultEx with
     * code 50 and the extra from queryOrderFailExtra, so the caller still learns which order
     * failed.
     */
    public boolean queryOrder(final TPFSdkInfo params) {
        if (!params.contains("OrderId")) {
            TPFSdkInfo tpfSdkInfo1 = new TPFSdkInfo();
            tpfSdk.onCommonResult(-4, "params error",
                    "CommonEventKey_QueryOrder", tpfSdkInfo1);
            return true;
        }
        String orderId = params.getString("OrderId");
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(payHostName + "/query_order").newBuilder();
        urlBuilder.addEncodedQueryParameter("order_id", orderId);
        String sign = sign("order_id=" + orderId + "&");
        urlBuilder.addEncodedQueryParameter("sign", sign);
        Request request = builder.url(urlBuilder.build()).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                tpfSdk.onCommonResultEx(50, "net err", "CommonEventKey_QueryOrder",
                        PayResultParse.queryOrderFailExtra(orderId));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String body_str = body != null ? body.string() : "";
                TPFLog.d(TAG, "query_order resp:" + body_str);
                PayResultParse.queryOrderResult(tpfSdk, body_str, response.code(), orderId);
            }
        });
        return true;
    }

    /**
     * Needs Time, sent as pre_hours, and UserId, sent as account; QueryStatus defaults to "1" when
     * it is null or empty, and a network failure reports code 50 with a null info object.
     */
    public boolean queryOrderList(final TPFSdkInfo params) {
        if (!params.contains("Time") || !params.contains("UserId")) {
            TPFSdkInfo tpfSdkInfo1 = new TPFSdkInfo();
            tpfSdk.onCommonResult(-4, "params error",
                    "CommonEventKey_QueryOrderList", tpfSdkInfo1);
            return true;
        }
        String userId = params.getString("UserId");
        String time = params.getString("Time");
        String queryStatus = params.getString("QueryStatus");
        if (TextUtils.isEmpty(queryStatus)) {
            queryStatus = "1";
        }
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(payHostName + "/query_order_list").newBuilder();
        urlBuilder.addEncodedQueryParameter("account", userId);
        urlBuilder.addEncodedQueryParameter("app_id", tpfSdk.getAppIDEx());
        urlBuilder.addEncodedQueryParameter("pre_hours", time);
        urlBuilder.addEncodedQueryParameter("query_status", queryStatus);
        // Signed in the order app_id, account, pre_hours, query_status, which is not alphabetical;
        // e.g. app 7, user u1, 24 hours and the default status give
        // app_id=7&account=u1&pre_hours=24&query_status=1&.
        String sign = sign("app_id=" + tpfSdk.getAppIDEx() + "&account=" + userId + "&pre_hours=" + time + "&query_status=" + queryStatus + "&");
        urlBuilder.addEncodedQueryParameter("sign", sign);
        Request request = builder.url(urlBuilder.build()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                tpfSdk.onCommonResult(50, "queryOrder fail",
                        "CommonEventKey_QueryOrderList", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String body_str = body != null ? body.string() : "";
                TPFLog.d(TAG, "query_order_list:" + body_str);
                PayResultParse.queryOrderListResult(tpfSdk, body_str, response.code());
            }
        });
        return true;
    }

    /**
     * Same request shape and signature as queryOrder, sent to /confirm_order; a network failure
     * reports code 52 with null info.
     */
    public boolean confirmOrder(final TPFSdkInfo params) {
        if (!params.contains("OrderId")) {
            TPFSdkInfo tpfSdkInfo1 = new TPFSdkInfo();
            tpfSdk.onCommonResult(-4, "params error",
                    "CommonEventKey_ConfirmOrder", tpfSdkInfo1);
            return true;
        }
        String orderId = params.getString("OrderId");
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(payHostName + "/confirm_order").newBuilder();
        urlBuilder.addEncodedQueryParameter("order_id", orderId);
        String sign = sign("order_id=" + orderId + "&");
        urlBuilder.addEncodedQueryParameter("sign", sign);
        Request request = builder.url(urlBuilder.build()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                tpfSdk.onCommonResult(52, "confirm_order fail",
                        "CommonEventKey_ConfirmOrder", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String body_str = body != null ? body.string() : "";
                TPFLog.d(TAG, "confirm_order:" + body_str);
                PayResultParse.confirmOrder(tpfSdk, body_str, response.code());
            }
        });
        return true;
    }

    // MD5 of the parameter string followed by the MD5 of the private key
    private String sign(String params_str) {
        // The key is hashed on its own and its hex digest is appended after the caller's trailing
        // '&', e.g. order_id=42& followed by the key digest, and that whole string is hashed
        // again.
        return EncryptUtils.encryptMD5ToString(params_str + EncryptUtils.encryptMD5ToString(privateKey));
    }
}
