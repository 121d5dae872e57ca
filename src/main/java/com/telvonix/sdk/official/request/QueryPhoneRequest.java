/*
 * Fetches the phone number bound to an account from the auth host. postBody signs appId, channelId
 * and id with loginAppKey, all inherited from LoginChannelBaseRequest. The callback hands the
 * reply's data to TPFSdk.onQueryPhoneResult. Unlike the area-based requests, it parses replies
 * with parseLoginResult.
 */
package com.telvonix.sdk.official.request;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.official.OfficialParseHelper;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询绑定手机号
 *
 * body: sign= & id= & token=
 */
public class QueryPhoneRequest extends LoginChannelBaseRequest {

    private QueryPhoneCallback callback;

    public QueryPhoneRequest(TPFSdkInfo info) {
        super(info);
        callback = new QueryPhoneCallback();
    }

    @Override
    public String postBody() {
        String id = info.getString("id");
        String token = info.getString("token");
        StringBuilder builder = new StringBuilder();
        // appId and channelId enter only the signed text, not the JSON body; appId 5, channelId 2,
        // id 9 and key k give "appId=5channelId=2id=9k".
        builder.append("appId=").append(appId)
                .append("channelId=").append(channelId)
                .append("id=").append(id)
                .append(loginAppKey);

        JSONObject json = new JSONObject();
        try {
            json.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));
            json.put("id", id);
            json.put("token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN_AUTH + "/fn/phoneNum";
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class QueryPhoneCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String response) {
            Map<String, Object> retMap = OfficialParseHelper.parseLoginResult(response);
            String code = (String) retMap.get("errCode");
            String msg = (String) retMap.get("errMsg");
            JSONObject data = (JSONObject) retMap.get("data");

            // Both errCode "0" and a data object are required; the data object is then passed on
            // whole under "Extra".
            if ("0".equals(code) && data != null) {
                TPFSdkInfo info = new TPFSdkInfo();
                info.put("Extra", data);
                // Result codes are literals here: 10090 on success and 10091 from sendResult,
                // which both failure paths use.
                TPFSdk.getInstance().onQueryPhoneResult(10090, "success", info);
            } else {
                sendResult(msg);
            }
        }

        @Override
        public void onFailure(int code, String errMsg) {
            sendResult(errMsg);
        }

        private void sendResult(String errMsg) {
            TPFSdk.getInstance().onQueryPhoneResult(10091, errMsg, null);
        }
    }

}
