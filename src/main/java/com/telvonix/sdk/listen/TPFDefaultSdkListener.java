/*
 * Turns SDK result callbacks into reports through the TPFAnalytics and TPFEventAgent singletons,
 * keeping no fields, so each callback works only on its arguments. Login, logout, register, pay,
 * common-result and ad callbacks choose their reports by result code; all other callbacks have
 * empty bodies. onLoginResult is the one method that changes its argument, removing keys once its
 * reports are sent.
 */
package com.telvonix.sdk.listen;

import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFDevice;

import org.json.JSONObject;

public class TPFDefaultSdkListener implements ITPFSdkListener {


    public TPFDefaultSdkListener() {
        // do nothing
    }

    @Override
    public void onRegisterResultEx(int callbackRet, String callbackMsg, TPFSdkInfo result, JSONObject extraData) {
        // Only a success code leads to a report; extraData must then be non-null, because its
        // toString result is parsed into a new TPFSdkInfo for the analytics register call.
        if (callbackRet == TPFCode.TPFCODE_REGISTER_SUCCESS) {
            TPFSdkInfo eventResult = new TPFSdkInfo(extraData.toString());
            TPFAnalytics.getInstance().register(eventResult);
        }
    }

    @Override
    public void onLoginResult(int callbackRet, String callbackMsg, TPFSdkInfo extraData) {
        // An ErrorCode entry overrides the callbackRet argument, so a caller passing the success
        // code together with a different ErrorCode ends up in the failure branch.
        if (extraData.contains("ErrorCode")) {
            callbackRet = extraData.getInt("ErrorCode");
        }
        if (callbackRet == TPFCode.TPFCODE_LOGIN_SUCCESS) {
            TPFEventAgent.loginTrack(1200, 2000L, "0", "success");
            // The Extra value is cast to JSONObject, so a value of another type throws
            // ClassCastException here, before any login report is sent.
            JSONObject login = (JSONObject) extraData.get("Extra");
            TPFSdkInfo loginExtra = new TPFSdkInfo(login);
            //登录成功上报注册和登录
            if (extraData.getBoolean("NewAccount")) {
                // A new account is reported as register and then as login, both with the same
                // loginExtra; an existing account gets only the login report, and the analytics
                // login call follows in both cases.
                TPFEventAgent.eventReport("register", loginExtra);
            }
            TPFEventAgent.eventReport("login", loginExtra);
            TPFAnalytics.getInstance().login(loginExtra);
        } else {
            // The first tracking value is 1200 when the info has a channelAuth key and 1050
            // otherwise; the SDK error code and message are passed on.
            TPFEventAgent.loginTrack(extraData.contains("channelAuth") ? 1200 : 1050, 4000L,
                    extraData.getString("SdkErrCode"), extraData.getString("SdkErrMsg"));
        }
        // These removals run after either branch and act on the caller's own object, so code
        // reading it after this callback no longer finds these keys.
        extraData.remove("SdkExtra");
        extraData.remove("channelAuth");
        extraData.remove("NewAccount");
    }

    @Override
    public void onLogoutResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {
        // On success the stored user id is replaced by a device id before the logout event is
        // reported; other codes do nothing.
        if (callbackRet == TPFCode.TPFCODE_LOGOUT_SUCCESS) {
            //清空登录标记
            TPFLogin.getInstance().setUserId(TPFDevice.getUniqueDeviceId(true));
            TPFEventAgent.eventReport("logout", result);
        }
    }

    @Override
    public void onExitResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onRealNameVerify(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onRealNameVerifyEx(int callbackRet, String callbackMsg, TPFSdkInfo result, JSONObject extraData) {

    }

    @Override
    public void onRegisterResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onPayResult(int callbackRet, String callbackMsg, TPFSdkInfo extraData) {
        // The literal 10 selects the analytics pay call; any other code builds a separate
        // tpf_pay_fail event carrying the SDK error code, message and order id, reported as
        // user_event.
        if (callbackRet == 10) {
            TPFAnalytics.getInstance().pay(extraData);
        } else {
            TPFSdkInfo customInfo = new TPFSdkInfo();
            customInfo.put("eventId", "tpf_3000");
            customInfo.put("eventType", "tpf_pay_fail");
            customInfo.put("eventExtra", extraData.getString("SdkErrCode"));
            customInfo.put("eventStr1", extraData.getString("SdkErrMsg"));
            customInfo.put("eventStr2", extraData.getString("OrderId"));
            TPFEventAgent.eventReport("user_event", customInfo);
        }
    }

    @Override
    public void onCommonResult(int callbackRet, String callbackMsg, String callbackData, TPFSdkInfo extraData) {

    }

    @Override
    public void onCommonResultEx(int callbackRet, String callbackMsg, String callbackData, JSONObject extraData) {
        // Only code 47 is handled, passing the JSON extra data, wrapped in a TPFSdkInfo, to the
        // analytics order call.
        if (callbackRet == 47) {
            TPFSdkInfo extraDataTpfSdkInfo = new TPFSdkInfo(extraData);
            TPFAnalytics.getInstance().order(extraDataTpfSdkInfo);
        }
    }

    @Override
    public void onShareResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onPermissionsResult(int callbackRet, TPFSdkInfo result) {

    }

    @Override
    public void onUserProtoColResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onGameResult(String result) {

    }

    @Override
    public void onAdResult(int adEventType, String errorMsg, TPFSdkInfo extraData, JSONObject extraDataEx) {
        // Events without extraDataEx are dropped; otherwise every ad event is reported as ad, and
        // show events also go to the analytics custom event with the same info object.
        if (extraDataEx != null) {
            TPFSdkInfo extraDataReportInfo = new TPFSdkInfo(extraDataEx.toString());
            TPFEventAgent.eventReport("ad", extraDataReportInfo);
            if (adEventType == TPFCode.TPFCODE_AD_SHOW) {
                TPFAnalytics.getInstance().customEvent(extraDataReportInfo);
            }
        }
    }

    @Override
    public void onBindAccountResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onBindPhoneResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onInternalCallback(String code, String message) {

    }

    @Override
    public void onGiftCodeResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onPwdChangeResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onQueryPhoneResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onVerifyCodeResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onVerifyCodeCheckResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {

    }

    @Override
    public void onDownloadProgress(TPFSdkInfo extraData) {

    }

    @Override
    public void onDownloadProgressEx(TPFSdkInfo extraData) {

    }

    @Override
    public void onDownloadResult(int errCode, TPFSdkInfo extraData) {

    }

    @Override
    public void onDownloadResultEx(int errCode, TPFSdkInfo extraData) {

    }

    @Override
    public void onScanQRCodeResult(int callbackRet, String callbackMsg, TPFSdkInfo result) {
    }

    @Override
    public void onPluginNotify(String xy_sdk_tag) {

    }

}

//end of file
