/*
 * Acts as the central point for payments: pay parses the order, stores it and dispatches to
 * WeChatPay or AliPay, and sendPayCallback reports a result to TPFSdk.onPayResult with that stored
 * order attached. The stored order id and info are shared state, so each callback carries
 * whichever order pay stored last.
 */
package com.telvonix.sdk;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginPaySdk {
    final static String TAG = "TPF.PluginPay";
    private String mOrderId;
    private JSONObject mOrderInfo;
    private static volatile PluginPaySdk sInstance;

    public static PluginPaySdk getInstance() {
        if (sInstance == null) {
            synchronized (PluginPaySdk.class) {
                if (sInstance == null) {
                    sInstance = new PluginPaySdk();
                }
            }
        }
        return sInstance;
    }

    void pay(TPFSdkInfo payParam, String payType) {
        try {
            String extraParamsString = payParam.getString("Extra");
            String orderId = payParam.getString("OrderId");
            // "Extra" must itself be a JSON string. Its parsed object, with OrderId added, is what
            // the payment classes receive and what later callbacks echo back.
            JSONObject extraParams = new JSONObject(extraParamsString);
            extraParams.put("OrderId", orderId);
            setPaidStatus(extraParams, orderId);
            // Only "1" (WeChat) and "2" (Alipay) start a payment.
            switch (payType) {
                case "1":
                    WeChatPay.getInstance().pay(extraParams);
                    break;
                case "2":
                    AliPay.getInstance().pay(extraParams);
                    break;
            }

        } catch (JSONException e) {
            TPFLog.e(TAG, "parse payParam error", e);
            // If parsing fails before setPaidStatus, this callback carries the order stored by an
            // earlier pay call, or nulls on first use.
            sendPayCallback(11, "payParam error", "-1", "payParam error");
        }
    }

    private void setPaidStatus(JSONObject extraParams, String TPFOrderId) {
        mOrderId = TPFOrderId;
        mOrderInfo = extraParams;
    }


    public void sendPayCallback(int code, String msg, String sdkErrCode, String sdkErrMsg) {
        TPFSdkInfo param = new TPFSdkInfo();
        param.put("Extra", mOrderInfo);
        param.put("OrderId", mOrderId);
        param.put("SdkErrCode", sdkErrCode);
        param.put("SdkErrMsg", sdkErrMsg);
        TPFSdk.getInstance().onPayResult(code, msg, param);
    }
}
