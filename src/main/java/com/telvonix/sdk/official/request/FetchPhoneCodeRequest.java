/*
 * Requests that an SMS code be sent to a phone. postBody reads id, token and phoneNum from the
 * caller's TPFSdkInfo, signs them with the app id, channel id and login key held by
 * LoginChannelBaseRequest, and returns JSON text. url names the fetch endpoint and callback the
 * handler that reports through TPFSdk.onVerifyCode with a fetch-success or fetch-fail code. No
 * msgCode is read here.
 */
package com.telvonix.sdk.official.request;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.official.OfficialParseHelper;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向指定手机发送验证码
 */

public class FetchPhoneCodeRequest extends LoginChannelBaseRequest {
    private FetchCodeCallback callback = new FetchCodeCallback();

    public FetchPhoneCodeRequest(TPFSdkInfo info) {
        super(info);
    }

    @Override
    public String postBody() {
        String id = info.getString("id");
        String token = info.getString("token");
        String phone = info.getString("phoneNum");

        // With appId A, channelId C, id 7, phone 138 and key K the input is
        // "appId=AchannelId=Cid=7138K"; its MD5 becomes sign. token is sent but not signed.
        String originalSign = "appId=" + appId +
                "channelId=" + channelId +
                "id=" + id +
                phone +
                loginAppKey;

        JSONObject jo = new JSONObject();
        try {
            jo.put("id", id);
            jo.put("token", token);
            jo.put("phoneNum", phone);
            jo.put("sign", EncryptUtils.encryptMD5ToString(originalSign));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN_AUTH + "/fn/fetchPhone";
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    /**
     * Static handler created once per request; it reads nothing from the request and reports only
     * through the TPFSdk singleton.
     */
    private static class FetchCodeCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String res) {
            Map<String, Object> result = OfficialParseHelper.parseLoginResult(res);
            String errCode = (String) result.get("errCode");
            String errMsg = (String) result.get("errMsg");
            // Success needs errCode exactly "0"; anything else, including a missing code, sends
            // errMsg with the fetch-fail code.
            if ("0".equals(errCode)) {
                TPFSdk.getInstance().onVerifyCode(TPFCode.TPFCODE_FETCH_PHONE_CODE_SUCCESS, "success", null);
            } else {
                sendResult(errMsg);
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            // Network-level failures pass the message on and discard the numeric code.
            sendResult(errMsg);
        }

        private void sendResult(String msg) {

            TPFSdk.getInstance().onVerifyCode(
                    TPFCode.TPFCODE_FETCH_PHONE_CODE_FAIL, msg, null);
        }
    }
}
