/*
 * Registers a new account by account name, phone number, email or as a guest, chosen by info's
 * type. postBody and url switch on the same type, so each type gets its own body builder and
 * endpoint. Any value outside the three named cases falls to the guest body and the tourist
 * endpoint. Every body carries areaId, the device brand under "phone", the device id under "imei"
 * and a sign over areaId, the identifying field and areaKey. The callback closes the SDK dialog
 * and reports to TPFSdk.
 */
package com.telvonix.sdk.official.request;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.official.OfficialParseHelper;
import com.telvonix.sdk.official.OfficialSDK;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFDevice;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册, type:
 * 0帐号注册 : { account:xxx, phone:xxx, password:xxx, areaId:xxx, imei:xxx, sign:xxx }
 * 1手机号注册 : { phoneNum:xxx, phone:xxx, password:xxx, msgCode:xxx, areaId:xxx, imei:xxx, sign:xxx }
 * 2邮箱注册 : { email:xxx, phone:xxx, password:xxx, msgCode:xxx, areaId:xxx, imei:xxx, sign:xxx }
 * 其他为游客注册 : { account:xxx, phone:xxx, areaId:xxx, imei:xxx, sign:xxx }
 */
public class RegisterRequest extends LoginBaseRequest {

    /**
     * Static, so one slot is shared by every RegisterRequest; each body builder overwrites it with
     * the name being registered before using it.
     */
    private static String account;
    /**
     * Created once per request in the constructor and returned by every callback() call.
     */
    private RegisterCallback callback;

    public RegisterRequest(String areaId, String areaKey, TPFSdkInfo info) {
        super(areaId, areaKey, info);
        callback = new RegisterCallback();
    }

    @Override
    public String postBody() {
        // type must be unchanged between the postBody and url calls, since both read it and a
        // change would send one kind of body to another kind of endpoint.
        switch (info.getInt("type")) {
            case TPFDefine.TPF_REGISTER_ACCOUNT:
                return getAccountRegisterBody();

            case TPFDefine.TPF_REGISTER_PHONE:
                return getPhoneRegisterBody();

            case TPFDefine.TPF_REGISTER_EMAIL:
                return getEmailRegisterBody();

            default:
                return getVisitorRegisterBody();
        }
    }

    private String getEmailRegisterBody() {
        // The email address is read from the "account" key but sent as "email".
        account = info.getString("account");
        String pass = info.getString("password");
        String code = info.getString("msgCode");
        StringBuilder builder = new StringBuilder();
        builder.append("areaId=").append(areaId).append("email=").append(account)
                .append(areaKey);

        JSONObject json = new JSONObject();
        try {
            json.put("areaId", areaId);
            json.put("phone", TPFDevice.getDeviceBrand());
            json.put("imei", TPFDevice.getUniqueDeviceId(true));
            json.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));
            json.put("email", account);

            // The password is sent only as its MD5 string and is left out when empty or null;
            // msgCode below follows the same rule.
            if (!TextUtils.isEmpty(pass)) {
                json.put("password", EncryptUtils.encryptMD5ToString(pass));
            }

            if (!TextUtils.isEmpty(code)) {
                json.put("msgCode", code);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Builds a fresh guest name on every call, so two calls give different accounts and signs;
     * device id "dev" and time 12345 give "dev12345", and with areaId 1 and key k the signed text
     * "areaId=1account=dev12345k".
     */
    private String getVisitorRegisterBody() {
        // 游客账号由设备号加当前时间生成
        account = TPFDevice.getUniqueDeviceId(true) + System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append("areaId=").append(areaId).append("account=").append(account)
                .append(areaKey);

        JSONObject json = new JSONObject();
        try {
            json.put("areaId", areaId);
            json.put("account", account);
            json.put("phone", TPFDevice.getDeviceBrand());
            // No password or code is sent for a guest; the device id is read again here for imei.
            json.put("imei", TPFDevice.getUniqueDeviceId(true));
            json.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String getPhoneRegisterBody() {
        String phone = info.getString("phoneNum");
        // For phone registration the stored account is the phone number itself.
        account = phone;
        String pass = info.getString("password");
        String code = info.getString("msgCode");
        StringBuilder builder = new StringBuilder();
        builder.append("areaId=").append(areaId)
                .append("phoneNum=").append(phone).append(areaKey);

        JSONObject json = new JSONObject();
        try {
            json.put("areaId", areaId);
            json.put("phone", TPFDevice.getDeviceBrand());
            json.put("imei", TPFDevice.getUniqueDeviceId(true));
            json.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));

            json.put("phoneNum", phone);
            // msgCode is put without an empty check; with org.json a null value simply leaves the
            // key out.
            json.put("msgCode", code);

            if (!TextUtils.isEmpty(pass)) {
                json.put("password", EncryptUtils.encryptMD5ToString(pass));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String getAccountRegisterBody() {
        account = info.getString("account");
        String pass = info.getString("password");
        StringBuilder builder = new StringBuilder();
        // Account registration signs "areaId=" + areaId + "account=" + account + areaKey, e.g.
        // "areaId=1account=bobk".
        builder.append("areaId=").append(areaId).append("account=").append(account)
                .append(areaKey);

        JSONObject json = new JSONObject();
        try {
            json.put("areaId", areaId);
            json.put("phone", TPFDevice.getDeviceBrand());
            json.put("imei", TPFDevice.getUniqueDeviceId(true));
            json.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));

            json.put("account", account);

            if (!TextUtils.isEmpty(pass)) {
                json.put("password", EncryptUtils.encryptMD5ToString(pass));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String url() {
        switch (info.getInt("type")) {
            case TPFDefine.TPF_REGISTER_ACCOUNT:
                return TPFUrl.Host.TPF_LOGIN + "/official/register/register";

            case TPFDefine.TPF_REGISTER_PHONE:
                return TPFUrl.Host.TPF_LOGIN + "/official/register/phone";

            case TPFDefine.TPF_REGISTER_EMAIL:
                return TPFUrl.Host.TPF_LOGIN + "/official/register/email";

            default:
                return TPFUrl.Host.TPF_LOGIN + "/official/register/tourist";
        }
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class RegisterCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String response) {
            // The dialog is hidden first on both paths, so it closes before any parsing or
            // reporting runs.
            OfficialSDK.getInstance().hideDialog();
            Map<String, Object> retMap = OfficialParseHelper.parseOfficialResult(response);
            String code = (String) retMap.get("errCode");
            String msg = (String) retMap.get("errMsg");
            JSONObject data = (JSONObject) retMap.get("data");

            // Success needs errCode "0" and a data object; otherwise errMsg is reported as a
            // registration failure.
            if ("0".equals(code) && data != null) {
                JSONObject accountInfo = new JSONObject();
                try {

                    // optString yields "" for any missing field, so these keys get empty strings
                    // rather than being absent.
                    accountInfo.put("Account", data.optString("account"));
                    accountInfo.put("AccountType", data.optString("type"));
                    accountInfo.put("Id", data.optString("id"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success goes through onRegisterResultEx with the account JSON, while failures
                // use onRegisterResult without it.
                TPFSdk.getInstance().onRegisterResultEx(TPFCode.TPFCODE_REGISTER_SUCCESS, "注册成功", null, accountInfo);
            } else {
                sendResult(msg);
            }
        }

        @Override
        public void onFailure(int code, String errMsg) {
            OfficialSDK.getInstance().hideDialog();
            sendResult(errMsg);
        }

        private void sendResult(String msg) {
            TPFSdk.getInstance().onRegisterResult(TPFCode.TPFCODE_REGISTER_FAIL, msg, null);
        }
    }

}
