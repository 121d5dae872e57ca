/*
 * Asks the login server for an account's real-name status and reports it through TPFSdk's
 * real-name callbacks. The constructor fixes the area credentials from the SDK config plus the id
 * and token, and postBody() signs them with MD5. The callback maps the parsed answer onto a
 * success or failure code. All fields are read at construction, so a later login change does not
 * affect a request already built.
 */
package com.telvonix.sdk.net.login;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.official.OfficialParseHelper;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询实名状态
 *
 * body: areaId= & id= & token= & sign=, answer data {"status": 0|1, "age": n}
 */
class RealNameQueryRequest extends BaseRequest {

    private final String areaId;
    private final String areaKey;
    private final String id;
    private final String token;

    /**
     * The account id is the request's "id", else its "extra" object's "id" (as RealNameAuthRequest
     * sends it), else the logged-in user; the token is the request's, else the logged-in one.
     */
    RealNameQueryRequest(TPFSdkInfo info) {
        // Both values come from the SDK config; areaKey is only mixed into the sign and is never
        // sent itself.
        areaId = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_login_area_id");
        areaKey = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_login_area_key");
        JSONObject extra = info.getJson("extra");
        String id = info.getString("id");
        if (id == null && extra != null) {
            // optString with a null fallback keeps a missing extra id null, so the logged-in user
            // id is used next.
            id = extra.optString("id", null);
        }
        this.id = id != null ? id : TPFLogin.getInstance().getUserId();
        // The fallback token is null until TPFLogin.channelAuth has stored one.
        this.token = info.getString("token", TPFLogin.getInstance().getToken());
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN + "/official/auxiliary/q_realname";
    }

    @Override
    public String postBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("areaId", areaId);
            json.put("id", id);
            json.put("token", token);
            // The sign is the MD5 of the fields joined with their names and no separators,
            // followed by the key; e.g. areaId=7, id=42, token=abc give areaId=7id=42token=abc
            // plus areaKey. The server must rebuild the same string, so field order matters, and a
            // null field appears as the text null.
            json.put("sign", EncryptUtils.encryptMD5ToString("areaId=" + areaId + "id=" + id
                    + "token=" + token + areaKey));
        } catch (JSONException e) {
            // The keys are non-null literals and the values are strings, so this catch is not
            // expected to run; the partial JSON would still be sent.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public TPFHttpCallback callback() {
        return new TPFHttpCallback() {
            // Verified (status 1): 10060 with the answer data as Extra; not verified: 10061 with
            // the data as Extra; an error answer or a network failure: 10061.
            @Override
            public void onSuccess(String response) {
                Map<String, Object> result = OfficialParseHelper.parseOfficialResult(response);
                String msg = (String) result.get("errMsg");
                JSONObject data = (JSONObject) result.get("data");
                // errCode is compared as the string "0"; any other code, a non-string code or
                // missing data goes to onFailure with the server's message.
                if (!"0".equals(result.get("errCode")) || data == null) {
                    // The -1 mirrors transport failures; onFailure ignores the code anyway.
                    onFailure(-1, msg);
                } else if (data.optInt("status") == 1) {
                    TPFSdk.getInstance().onRealNameVerifyEx(TPFCode.TPFCODE_REAL_NAME_SUCCESS, msg, new TPFSdkInfo(), data);
                } else {
                    TPFSdkInfo info = new TPFSdkInfo();
                    info.put("Extra", data);
                    TPFSdk.getInstance().onRealNameVerify(TPFCode.TPFCODE_REAL_NAME_FAIL, msg, info);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Info is null here, unlike the not-verified case, so the game gets no Extra data
                // for errors.
                TPFSdk.getInstance().onRealNameVerify(TPFCode.TPFCODE_REAL_NAME_FAIL, errMsg, null);
            }
        };
    }
}
