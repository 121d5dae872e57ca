/*
 * Starts an Alipay payment for an order string and turns the SDK's result into a pay callback. pay
 * reads "orderinfo" from the JSON and runs the blocking PayTask.payV2 call on a new thread. The
 * result map is posted to a main-looper Handler, which maps resultStatus to a code and message and
 * reports through PluginPaySdk.sendPayCallback. Sandbox mode is read from config once, when the
 * single instance is built.
 */
package com.telvonix.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.telvonix.sdk.util.TPFLog;

import java.util.Map;

import org.json.JSONObject;

final class AliPay {
    private static final String TAG = "TPF.AliPay";

    private static AliPay instance;
    private final boolean sandBox;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Bound to the main looper, so each pay callback from this class is delivered on the UI
     * thread, not on the worker thread that ran payV2.
     */
    private static final Handler M_HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultInfo = result.get("result");
            String resultStatus = result.get("resultStatus");

            // "9000" reports code 10 and "5000" reports code 35; any other status reports code 11
            // with a message picked below. For example, "6001" gives sendPayCallback(11, "user
            // cancel", "6001", resultInfo), and an unlisted status keeps "unknown error".
            if (TextUtils.equals(resultStatus, "9000")) {
                TPFLog.d(TAG, "AliPay successfully");
                PluginPaySdk.getInstance().sendPayCallback(10, "pay successfully", resultStatus, resultInfo);
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                String failErrMsg = "unknown error";
                if (TextUtils.equals(resultStatus, "5000")) {
                    TPFLog.d(TAG, "AliPay repeat");
                    failErrMsg = "pay repeat";
                    PluginPaySdk.getInstance().sendPayCallback(35, failErrMsg, resultStatus, resultInfo);
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        failErrMsg = "pay busy";
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        failErrMsg = "pay failed";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        failErrMsg = "user cancel";
                        // 该笔订单取消支付，交易中止。
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        failErrMsg = "network error";
                        // 网络连接出错
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        failErrMsg = "unknown pay result, check order list";
                        // 支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                    }
                    PluginPaySdk.getInstance().sendPayCallback(11, failErrMsg, resultStatus, resultInfo);
                }
            }
        }
    };

    public static AliPay getInstance() {
        if (instance == null) {
            instance = new AliPay();
        }
        return instance;
    }

    private AliPay() {
        // Only the exact string "1" enables sandbox. Because this is read once, the config must be
        // loaded before the first getInstance call.
        sandBox = "1".equals(TPFSdk.getInstance().getTpfSdkConfigParam("ALI_PAY_SANDBOX"));
    }

    void pay(JSONObject payInfo) {
        try {
            // getString throws JSONException when the key is missing, so control goes to the catch
            // below and reports code 11 without starting a thread.
            final String orderInfo = payInfo.getString("orderinfo");
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    if (sandBox) {
                        // Set before the PayTask is created so the payment runs against the
                        // sandbox environment.
                        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                        TPFLog.w(TAG, "****************** AliPay use sandbox now !!! ******************");
                    }
                    PayTask alipay = new PayTask(TPFSdk.getInstance().getContext());
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    M_HANDLER.sendMessage(msg);
                }
            };
            // payV2 blocks until the user finishes, so it runs off the calling thread, and its
            // result comes back only through M_HANDLER.
            new Thread(payRunnable).start();
        } catch (Exception e) {
            TPFLog.e(TAG, "alipay exception", e);
            PluginPaySdk.getInstance().sendPayCallback(11, "fail", "-1", "AliPay exception");
        }
    }
}
