/*
 * Requests an SMS verification code for a phone number. queryBody builds signed query parameters
 * rather than a JSON body. url picks one of five endpoints by the purpose in info's type. The
 * callback reports success or failure through TPFSdk.onVerifyCode. Only the address changes with
 * the purpose.
 */
package com.telvonix.sdk.official.request;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.official.OfficialParseHelper;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码请求 query: areaId= & phone= & sign=
 */
public class VerifyCodeRequest extends LoginBaseRequest {

    private VerifyCodeCallback callback;

    public VerifyCodeRequest(String areaId, String areaKey, TPFSdkInfo info) {
        super(areaId, areaKey, info);
        callback = new VerifyCodeCallback();
    }

    @Override
    public Map<String, String> queryBody() {
        // The number is read from "phoneNum" but sent under "phone".
        String phoneNum = info.getString("phoneNum");
        StringBuilder builder = new StringBuilder();
        // The signed text for phone 138 in area 1 with key k is "areaId=1phone=138k".
        builder.append("areaId=").append(areaId).append("phone=").append(phoneNum)
                .append(areaKey);

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("areaId", areaId);
        queryMap.put("phone", phoneNum);
        queryMap.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));

        return queryMap;
    }

    @Override
    public String url() {
        // Each of the five purposes maps to its own fetch_phone path; the switch has no default,
        // so any other type falls through to the empty string returned below.
        switch (info.getInt("type")) {
            case TPFDefine.TPF_VERIFY_CODE_LOGIN:
                return TPFUrl.Host.TPF_LOGIN + "/official/auxiliary/fetch_phone/login";

            case TPFDefine.TPF_VERIFY_CODE_REGISTER:
                return TPFUrl.Host.TPF_LOGIN + "/official/auxiliary/fetch_phone/register";

            case TPFDefine.TPF_VERIFY_CODE_BIND_ACCOUNT:
                return TPFUrl.Host.TPF_LOGIN + "/official/auxiliary/fetch_phone/bind";

            case TPFDefine.TPF_VERIFY_CODE_MODIFY_PWD:
                return TPFUrl.Host.TPF_LOGIN + "/official/auxiliary/fetch_phone/change";

            case TPFDefine.TPF_VERIFY_CODE_FORGET_PWD:
                return TPFUrl.Host.TPF_LOGIN + "/official/auxiliary/fetch_phone/forget_pass";
        }

        return "";
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class VerifyCodeCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String response) {
            Map<String, Object> retMap = OfficialParseHelper.parseOfficialResult(response);
            String code = (String) retMap.get("errCode");
            String msg = (String) retMap.get("errMsg");

            // Only errCode "0" counts; the reply's data is not read, and success carries a fixed
            // message and no info.
            if ("0".equals(code)) {
                TPFSdk.getInstance().onVerifyCode(TPFCode.TPFCODE_VERIFY_CODE_SUCCESS, "获取验证码成功", null);
            } else {
                sendResult(msg);
            }
        }

        @Override
        public void onFailure(int code, String errMsg) {
            // Transport errors and server-side refusals produce the same fail code and differ only
            // in message.
            sendResult(errMsg);
        }

        private void sendResult(String msg) {
            TPFSdk.getInstance().onVerifyCode(TPFCode.TPFCODE_VERIFY_CODE_FAIL, msg, null);
        }
    }

}
