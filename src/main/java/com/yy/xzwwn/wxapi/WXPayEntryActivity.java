/*
 * Receives the payment result that the WeChat app returns after a pay request, turns it into the
 * SDK's pay callback, and then closes. The activity stays invisible. The IWXAPI built with the
 * configured WX_APP_ID parses each incoming intent and dispatches it to onResp, both on creation
 * and when the running activity gets a new intent.
 */
package com.yy.xzwwn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telvonix.sdk.PluginPaySdk;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.util.TPFLog;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "TPF.WXPayActivity";
    private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setVisible(false);

        api = WXAPIFactory.createWXAPI(this, TPFSdk.getInstance().getTpfSdkConfigParam("WX_APP_ID"));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result being handled now.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        TPFLog.d(TAG, "result = " + resp.errCode);

        // Responses of other command types return here without sending a callback or finishing the
        // activity.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }

        // 10 = pay success, 11 = pay error
        switch (resp.errCode) {
            // Java matches cases by value, not position, so the default placed mid-switch still
            // only catches codes not listed. Each case passes a status, a label, the numeric code
            // as text and the response's errStr.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                PluginPaySdk.getInstance().sendPayCallback(11,
                        "auth denied", String.valueOf(resp.errCode), resp.errStr);
                break;
            default:
                PluginPaySdk.getInstance().sendPayCallback(11,
                        "error comm", String.valueOf(resp.errCode), resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                PluginPaySdk.getInstance().sendPayCallback(11,
                        "sent failed", String.valueOf(resp.errCode), resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                PluginPaySdk.getInstance().sendPayCallback(11,
                        "unsupport", String.valueOf(resp.errCode), resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                PluginPaySdk.getInstance().sendPayCallback(11,
                        "user cancel", String.valueOf(resp.errCode), resp.errStr);
                break;
            case -6:
                PluginPaySdk.getInstance().sendPayCallback(11,
                        "sent ban", String.valueOf(resp.errCode), resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_OK:
                PluginPaySdk.getInstance().sendPayCallback(10,
                        "pay successfully", String.valueOf(resp.errCode), resp.errStr);
                break;
        }

        // Reached after every pay response, so the activity closes once the callback has been
        // sent.
        finish();
    }
}
