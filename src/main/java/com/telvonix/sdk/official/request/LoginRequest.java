/*
 * Password login against the area-signed login host. postBody reads account, accountType,
 * password, type and checkType from the caller's TPFSdkInfo, adjusts the password by type, signs
 * it with the area id and key from LoginBaseRequest, and adds a device id. On a good reply the
 * handler closes the OfficialSDK dialog and passes the returned data to TPFLogin.channelAuth;
 * otherwise it reports a login failure, with the error code and message, through
 * TPFSdk.onLoginResult.
 */
package com.telvonix.sdk.official.request;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.official.OfficialParseHelper;
import com.telvonix.sdk.official.OfficialSDK;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFDevice;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginRequest extends LoginBaseRequest {
    private LoginCallback callback = new LoginCallback();

    public LoginRequest(String areaId, String areaKey, TPFSdkInfo info) {
        super(areaId, areaKey, info);
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN + "/official/authentication/login";
    }

    @Override
    public String postBody() {
        String account = info.getString("account");
        String accountType = info.getString("accountType");
        String pwd = info.getString("password");
        String type = info.getString("type");
        String checkType = info.getString("checkType");
        // Type "1" with checkType "0" sends the MD5 of the entered password; type "0" replaces it
        // with a single space; any other pair, e.g. type "1" with checkType "1", sends it as
        // given. The same value feeds both sign and body.
        if ("1".equals(type) && "0".equals(checkType)) {
            pwd = EncryptUtils.encryptMD5ToString(pwd);
        } else if ("0".equals(type)) {
            pwd = " ";
        }
        // E.g. areaId 1, account u, password P, key K give "areaId=1account=upassword=PK", which
        // is MD5-hashed. accountType, type, checkType and imei are sent but not signed.
        String originalSign = "areaId=" + areaId +
                "account=" + account +
                "password=" + pwd +
                areaKey;

        JSONObject jo = new JSONObject();
        try {
            jo.put("areaId", areaId);
            jo.put("sign", EncryptUtils.encryptMD5ToString(originalSign));
            jo.put("account", account);
            jo.put("accountType", accountType);
            jo.put("password", pwd);
            jo.put("type", type);
            jo.put("checkType", checkType);
            // Device id comes from TPFDevice.getUniqueDeviceId(true) at the moment the body is
            // built.
            jo.put("imei", TPFDevice.getUniqueDeviceId(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class LoginCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String res) {
            // The dialog is hidden before parsing, so it closes on every reply, good or bad.
            OfficialSDK.getInstance().hideDialog();
            Map<String, Object> result = OfficialParseHelper.parseOfficialResult(res);
            String errCode = (String) result.get("errCode");
            String errMsg = (String) result.get("errMsg");
            JSONObject jsonObject = (JSONObject) result.get("data");
            // Success needs both errCode "0" and a data object; a "0" reply without data is
            // reported as a failure with that code.
            if ("0".equals(errCode) && jsonObject != null) {
                try {
                    // The sign entry of the returned data is set to the literal text "sign" before
                    // the object is handed on.
                    jsonObject.put("sign", "sign");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // channelAuth receives the data as a JSON string and carries the login on from
                // here.
                TPFLogin.getInstance().channelAuth(jsonObject.toString());
            } else {
                sendResult(errCode, errMsg);
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            // Also hides the dialog, then turns the int code into a string so both failure paths
            // report alike.
            OfficialSDK.getInstance().hideDialog();
            sendResult(String.valueOf(errCode), errMsg);
        }

        /**
         * Error code and message go into a TPFSdkInfo under SdkErrCode and SdkErrMsg, with the
         * message also given as the result text.
         */
        private void sendResult(String errCode, String errMsg) {
            TPFSdkInfo loginResult = new TPFSdkInfo();
            loginResult.put("SdkErrCode", errCode);
            loginResult.put("SdkErrMsg", errMsg);
            TPFSdk.getInstance().onLoginResult(TPFCode.TPFCODE_LOGIN_FAIL, errMsg, loginResult);
        }
    }
}
