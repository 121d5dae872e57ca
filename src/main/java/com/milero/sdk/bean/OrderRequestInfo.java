/*
 * Builds the parameter maps for three order requests: a coupon query, a currency query and order
 * placement. Each method fills a new HashMap with a Unix time in seconds and the current user id,
 * then passes the map to CommonRequestInfo.createSign and stores the result under "sign". Because
 * the signature covers only entries present at that moment, "sign" must stay the last key put. The
 * coupon and currency maps put app_id directly, while the order map gets its shared fields from
 * CommonRequestInfo.addParams.
 */
package com.milero.sdk.bean;

import android.content.Context;

import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class OrderRequestInfo {
    /**
     * 构建请求抵用券的相关信息
     */
    public static Map<String, Object> buildCouponRequestInfo(float amount, int page){
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", YPSdk.get().getAppInfo().getAppId());
        params.put("money", amount);
        params.put("page", page);
        // Integer division gives whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        params.put("time", System.currentTimeMillis()/1000);
        params.put("user_id", AccountManager.get().getUid());
        params.put("sign", CommonRequestInfo.createSign(params));
        return params;
    }

    /**
     * 构建请求可用货币的相关信息
     */
    public static Map<String, Object> buildCurrencyRequestInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", YPSdk.get().getAppInfo().getAppId());
        params.put("time", System.currentTimeMillis()/1000);
        params.put("user_id", AccountManager.get().getUid());
        params.put("sign", CommonRequestInfo.createSign(params));
        return params;
    }

    /**
     * 构建请求下单的相关参数
     */
    public static Map<String, Object> buildRequestInfo(Context context, final float amount, String cpOrderId, String productName, int serverId, int payType){
        String time = System.currentTimeMillis()/1000+"";
        String uid = AccountManager.get().getUid();
        // Wraps the order id in a one-key JSON text, e.g. cpOrderId "A1" gives
        // {"my_order_no":"A1"}.
        String appData = String.format("{\"my_order_no\":\"%s\"}",cpOrderId);
        Map<String, Object> params = new HashMap<>();
        CommonRequestInfo.addParams(params, context, time, uid);
        params.put("app_data", appData);
        params.put("app_order_id", cpOrderId);
        params.put("desc", productName);
        params.put("money", amount);
        params.put("pay_type", payType);
        params.put("server_id", serverId);
        // The coupon id and password go out as empty strings, so they are still part of the signed
        // entries.
        params.put("user_coupon_id", "");
        params.put("user_id", AccountManager.get().getUid());
        params.put("user_passwd", "");
        params.put("sign", CommonRequestInfo.createSign(params));
        return params;
    }
}
