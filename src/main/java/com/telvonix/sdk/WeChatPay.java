/*
 * A lazily created singleton registers the app with the WeChat SDK using the WX_APP_ID setting. It
 * then turns a signed order JSON into a PayReq and hands it to the WeChat app. Every failure path
 * reports TPFCODE_PAY_FAIL through PluginPaySdk, whether WeChat is missing or too old, an order
 * field is missing, or any other exception occurs; the payment result itself is not handled here.
 */
package com.telvonix.sdk;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONObject;

final class WeChatPay {

    private static final String TAG = "TPF.WechatPay";
    private static WeChatPay instance;
    private final IWXAPI api;

    private WeChatPay() {
        // 将该app注册到微信
        String WX_APP_ID = TPFSdk.getInstance().getTpfSdkConfigParam("WX_APP_ID");
        // The false argument turns off the SDK's app signature check.
        this.api = WXAPIFactory.createWXAPI(TPFSdk.getInstance().getContext(), WX_APP_ID, false);
        this.api.registerApp(WX_APP_ID);
    }

    /**
     * Get singleton instance
     *
     * @return instance
     */
    public static WeChatPay getInstance() {
        if (null == instance) {
            instance = new WeChatPay();
        }
        return instance;
    }

    public void pay(JSONObject orderInfo) {

        try {

            if (!this.isWechatAppValid()) {
                PluginPaySdk.getInstance().sendPayCallback(TPFCode.TPFCODE_PAY_FAIL, "WeChat app not installed or not support pay", "-1", "pay failed");
                return;
            }

            PayReq payReq = new PayReq();
            // Each field uses the order JSON's lowercase key; getString throws when one is absent,
            // and the catch below reports that as a pay failure.
            payReq.appId = orderInfo.getString("appid");
            payReq.partnerId = orderInfo.getString("partnerid");
            payReq.prepayId = orderInfo.getString("prepayid");
            payReq.packageValue = orderInfo.getString("package");
            payReq.nonceStr = orderInfo.getString("noncestr");
            payReq.timeStamp = orderInfo.getString("timestamp");
            payReq.sign = orderInfo.getString("sign");
            api.sendReq(payReq);

        } catch (Exception ex) {
            TPFLog.e(TAG,"wechatPay failed with exception",ex);
            PluginPaySdk.getInstance().sendPayCallback(TPFCode.TPFCODE_PAY_FAIL, "fail", "-1", "WeChatPay failed");
        }
    }

    // WeChat must be installed and its API level high enough to support payment
    private boolean isWechatAppValid() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

}
