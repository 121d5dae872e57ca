/*
 * Asks whether a guest account has been bound. postBody signs areaId, id and the guest token with
 * areaKey and sends them as JSON. The callback maps the reply's data.type to a bound, not-bound or
 * query-failed result on TPFSdk.onBindAccountResult.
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
 * 游客绑定查询
 *
 * body: areaId= & id= & token= & sign=
 *
 * response data: type 1-已绑定 否则未绑定
 */
public class QueryVisitorBindRequest extends LoginBaseRequest {

    private QueryBindCallback callback;

    public QueryVisitorBindRequest(String areaId, String areaKey, TPFSdkInfo info) {
        super(areaId, areaKey, info);
        callback = new QueryBindCallback();
    }

    @Override
    public String postBody() {
        JSONObject json = new JSONObject();
        String id = info.getString("id");
        // The token is read from the "guestToken" key of info but sent under "token", so callers
        // must fill guestToken.
        String token = info.getString("guestToken");
        StringBuilder builder = new StringBuilder();

        // Unlike the gift-code requests, the token is part of the signed text: areaId 1, id 2,
        // token t and key k give "areaId=1id=2token=tk".
        builder.append("areaId=").append(areaId).append("id=").append(id)
                .append("token=").append(token).append(areaKey);
        try {
            json.put("areaId", areaId);
            json.put("id", id);
            json.put("token", token);
            json.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN + "/official/additional/q_info_bt";
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class QueryBindCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String response) {
            Map<String, Object> retMap = OfficialParseHelper.parseOfficialResult(response);
            String code = (String) retMap.get("errCode");
            String msg = (String) retMap.get("errMsg");
            JSONObject data = (JSONObject) retMap.get("data");

            if ("0".equals(code) && data != null) {
                // optString returns "" for a missing type, so anything but the string "1",
                // including an absent field, is reported as not bound.
                if ("1".equals(data.optString("type"))) {
                    // Bound and not-bound both pass an empty TPFSdkInfo, while the failure path
                    // passes null.
                    TPFSdk.getInstance().onBindAccountResult(TPFCode.TPFCODE_BIND_ACCOUNT_BINDED, "已绑定", new TPFSdkInfo());
                } else {
                    TPFSdk.getInstance().onBindAccountResult(TPFCode.TPFCODE_BIND_ACCOUNT_NOT_BIND, "未绑定", new TPFSdkInfo());
                }
            } else {
                sendResult(msg);
            }
        }

        @Override
        public void onFailure(int code, String errMsg) {
            sendResult(errMsg);
        }

        private void sendResult(String errMsg) {
            // Used alike for a non-zero errCode, a missing data object and transport failures.
            TPFSdk.getInstance().onBindAccountResult(TPFCode.TPFCODE_BIND_ACCOUNT_QUERY_FAIL, errMsg, null);
        }
    }
}
