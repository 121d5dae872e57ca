/*
 * Binds a phone number and password to a guest account. postBody gathers the phone, SMS code,
 * hashed password, tokenL and id into a JSON body signed over areaId and tokenL. The callback
 * reports bind success or failure through TPFSdk.onBindAccountResult, the listener
 * QueryVisitorBindRequest also uses.
 */
package com.telvonix.sdk.official.request;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.official.OfficialParseHelper;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFDevice;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游客绑定手机号
 *
 * body: areaId= & id= & tokenL= & sign= & phone= & msgCode= & password= & imei=
 */
public class VisitorBindPhoneRequest extends LoginBaseRequest {

    private VisitorBindPhoneCallback callback;

    public VisitorBindPhoneRequest(String areaId, String areaKey, TPFSdkInfo info) {
        super(areaId, areaKey, info);
        callback = new VisitorBindPhoneCallback();
    }

    @Override
    public String postBody() {
        JSONObject json = new JSONObject();
        // Phone is read from "phoneNum" but sent as "phone".
        String phone = info.getString("phoneNum");
        String code = info.getString("msgCode");
        // The password is hashed before it enters the body, with no empty check, unlike
        // RegisterRequest.
        String password = EncryptUtils.encryptMD5ToString(info.getString("password"));
        String token = info.getString("tokenL");
        String id = info.getString("id");
        StringBuilder builder = new StringBuilder();

        // Only areaId and tokenL are signed; id, phone, msgCode, password and imei travel
        // unsigned. With areaId 1, tokenL t and key k the signed text is "areaId=1tokenL=tk".
        builder.append("areaId=").append(areaId).append("tokenL=").append(token)
                .append(areaKey);
        try {
            json.put("areaId", areaId);
            json.put("id", id);
            json.put("tokenL", token);
            json.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));

            json.put("phone", phone);
            json.put("msgCode", code);
            json.put("password", password);
            json.put("imei", TPFDevice.getUniqueDeviceId(true));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN + "/official/additional/binding/tourist/phone";
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class VisitorBindPhoneCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String response) {
            Map<String, Object> retMap = OfficialParseHelper.parseOfficialResult(response);
            String code = (String) retMap.get("errCode");
            String msg = (String) retMap.get("errMsg");

            // Success depends on errCode "0" alone; no data object is required and none is passed
            // on.
            if ("0".equals(code)) {
                TPFSdk.getInstance().onBindAccountResult(TPFCode.TPFCODE_BIND_ACCOUNT_SUCCESS, "账号绑定成功", null);
            } else {
                sendResult(msg);
            }
        }

        @Override
        public void onFailure(int code, String errMsg) {
            sendResult(errMsg);
        }

        private void sendResult(String msg) {
            // Failure reports pass null info, and transport errors share this path.
            TPFSdk.getInstance().onBindAccountResult(TPFCode.TPFCODE_BIND_ACCOUNT_FAIL, msg, null);
        }
    }
}
