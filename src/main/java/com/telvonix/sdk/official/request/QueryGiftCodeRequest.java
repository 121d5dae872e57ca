/*
 * Asks the login host which gift codes apply to a user. postBody signs areaId and id with areaKey
 * and sends them with the token as JSON. The callback forwards the reply's data object to TPFSdk
 * as a query success, or reports failure.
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
 * 查询礼包码
 *
 * body: sign= & id= & token= & areaId=
 */
public class QueryGiftCodeRequest extends LoginBaseRequest {

    private QueryGiftCodeCallback callback;

    public QueryGiftCodeRequest(String areaId, String areaKey, TPFSdkInfo info) {
        super(areaId, areaKey, info);
        callback = new QueryGiftCodeCallback();
    }

    @Override
    public String postBody() {
        String id = info.getString("id");
        String token = info.getString("token");
        StringBuilder builder = new StringBuilder();
        // The signed text is "areaId=" + areaId + "id=" + id + areaKey with no separators, e.g.
        // "areaId=3id=42key"; the token travels unsigned.
        builder.append("areaId=").append(areaId).append("id=").append(id)
                .append(areaKey);

        JSONObject json = new JSONObject();
        try {
            json.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));
            json.put("id", id);
            json.put("token", token);
            json.put("areaId", areaId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN + "/official/auxiliary/qActivecode";
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class QueryGiftCodeCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String response) {
            Map<String, Object> retMap = OfficialParseHelper.parseOfficialResult(response);
            String code = (String) retMap.get("errCode");
            String msg = (String) retMap.get("errMsg");
            JSONObject data = (JSONObject) retMap.get("data");

            // Success needs both errCode "0" and a data object; a "0" reply without data is still
            // reported as a failure carrying errMsg.
            if ("0".equals(code) && data != null) {
                TPFSdkInfo info = new TPFSdkInfo();
                // The whole data object is passed on under the key "Extra" rather than unpacked
                // here.
                info.put("Extra", data);
                TPFSdk.getInstance().onGiftCodeResult(TPFCode.TPFCODE_QUERY_GIFTCODE_SUCCESS, "success", info);
            } else {
                sendResult(msg);
            }
        }

        @Override
        public void onFailure(int code, String errMsg) {
            // Transport failures and server-side errors end in the same
            // TPFCODE_QUERY_GIFTCODE_FAIL result; only the message differs.
            sendResult(errMsg);
        }

        private void sendResult(String errMsg) {
            TPFSdk.getInstance().onGiftCodeResult(TPFCode.TPFCODE_QUERY_GIFTCODE_FAIL, errMsg, null);
        }
    }

}
