/*
 * Resets a forgotten password through the area-signed login host. postBody reads account,
 * phoneNum, newPassword and msgCode from the TPFSdkInfo given with the area id and key, hashes the
 * new password, signs and serializes the body. The handler reports through
 * TPFSdk.onPwdChangeResult using the same success and fail codes as the password-change request,
 * so listeners cannot tell the two apart by code.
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
 * 找回密码
 */

public class ForgetPwdRequest extends LoginBaseRequest {
    private ForgetPwdCallback callback = new ForgetPwdCallback();

    public ForgetPwdRequest(String areaId, String areaKey, TPFSdkInfo info) {
        super(areaId, areaKey, info);
    }

    @Override
    public String postBody() {
        JSONObject jo = new JSONObject();
        String account = info.getString("account");
        String phone = info.getString("phoneNum");
        // The new password is MD5-hashed here, before signing, so both sign and body carry the
        // hash and never the entered text.
        String newPwd = EncryptUtils.encryptMD5ToString(info.getString("newPassword"));
        String msgCode = info.getString("msgCode");

        // E.g. areaId 1, account u, hashed password H, key K give
        // "areaId=1account=unewPassword=HK", MD5-hashed into sign. phone and msgCode are sent
        // unsigned.
        String originalSign = "areaId=" + areaId +
                "account=" + account +
                "newPassword=" + newPwd +
                areaKey;
        try {
            jo.put("areaId", areaId);
            jo.put("sign", EncryptUtils.encryptMD5ToString(originalSign));
            jo.put("account", account);
            // The body key is "phone" although the value is read from "phoneNum" in the info.
            jo.put("phone", phone);
            jo.put("newPassword", newPwd);
            jo.put("msgCode", msgCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN + "/official/additional/forget_pass";
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    /**
     * Static handler with no reference to the request; one is built per request and returned by
     * callback().
     */
    private static class ForgetPwdCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String res) {
            // Uses parseOfficialResult, the parser the area-signed requests share, rather than the
            // login-auth parser used by the phone requests.
            Map<String, Object> result = OfficialParseHelper.parseOfficialResult(res);
            String errCode = (String) result.get("errCode");
            String errMsg = (String) result.get("errMsg");
            if ("0".equals(errCode)) {
                // Only errCode "0" succeeds and reports the fixed message "修改密码成功" (password
                // changed); otherwise errMsg goes out with the fail code.
                TPFSdk.getInstance().onPwdChangeResult(TPFCode.TPFCODE_PWD_CHANGE_SUCCESS, "修改密码成功", null);
            } else {
                sendResult(errMsg);
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            sendResult(errMsg);
        }

        private void sendResult(String msg) {

            TPFSdk.getInstance().onPwdChangeResult(
                    TPFCode.TPFCODE_PWD_CHANGE_FAIL, msg, null);
        }
    }

}
