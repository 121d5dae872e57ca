// Stand-in for the WeChat OpenSDK (billing/sign-in service): WeChat is absent, pay answers "not paid" unless a test sets it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
    /** Whether "WeChat" counts as installed (and new enough to pay); a test sets it. */
    public static boolean wxAppInstalled = false;
    /** errCode of the response to a pay request; a test sets BaseResp.ErrCode.ERR_OK to pay. */
    public static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    /** Every request passed to sendReq, in order. */
    public static final List<BaseReq> SENT = new CopyOnWriteArrayList<>();

    // The stand-in's own response extras, read back by handleIntent.
    private static final String EXTRA_TYPE = "stub_wx_resp_type";
    private static final String EXTRA_ERR_CODE = "stub_wx_resp_err_code";
    private static final String EXTRA_ERR_STR = "stub_wx_resp_err_str";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here; the OpenSDK checks WeChat's signature when it is true.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return wxAppInstalled;
            }

            @Override
            public int getWXAppSupportAPI() {
                return wxAppInstalled ? 570425345 : 0;
            }

            /** Records the request; a pay request is answered the way WeChat calls back, through the app's WXPayEntryActivity. */
            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                // Only pay gets an answer; other requests return false here, where the OpenSDK
                // hands them to WeChat.
                if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
                intent.putExtra(EXTRA_ERR_CODE, payErrCode);
                intent.putExtra(EXTRA_ERR_STR, payErrCode == BaseResp.ErrCode.ERR_OK ? "" : "not paid");
                // WeChat is another app: it starts the entry activity through the system, not through
                // the context the app made this api with (which may be gone by then).
                android.app.ActivityThread.currentApplication().startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
