/*
 * Redeems a gift code for the signed-in user. postBody packs the account id, token, card, player,
 * server and card type into a signed JSON body. url names the redeem endpoint. The callback turns
 * the reply into a gift-code success or failure on TPFSdk. The base request supplies the rest.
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
 * 兑换礼包码
 *
 * body: areaId= & sign= & id= & token= & card= & playerId= & serverId= & cardType=
 */
public class PostGiftCodeRequest extends LoginBaseRequest {

    /**
     * Built once in the constructor and returned by every callback() call, so all replies for this
     * request go through the same instance.
     */
    private PostGiftCodeCallback callback;

    public PostGiftCodeRequest(String areaId, String areaKey, TPFSdkInfo info) {
        super(areaId, areaKey, info);
        callback = new PostGiftCodeCallback();
    }

    @Override
    public String postBody() {
        String id = info.getString("id");
        String token = info.getString("token");
        String card = info.getString("card");
        String playerId = info.getString("playerId");
        String serverId = info.getString("serverId");
        String cardType = info.getString("cardType");
        StringBuilder builder = new StringBuilder();
        // The signed text joins areaId, id and card with their labels but no separators, then
        // appends areaKey; areaId 7, id 100, card AB and key k give "areaId=7id=100card=ABk".
        // Token, playerId, serverId and cardType are sent but not signed.
        builder.append("areaId=").append(areaId).append("id=").append(id)
                .append("card=").append(card).append(areaKey);

        JSONObject json = new JSONObject();
        try {
            json.put("areaId", areaId);
            json.put("sign", EncryptUtils.encryptMD5ToString(builder.toString()));
            json.put("id", id);
            json.put("token", token);
            json.put("card", card);
            json.put("playerId", playerId);
            json.put("serverId", serverId);
            json.put("cardType", cardType);

        } catch (JSONException e) {
            // If a put throws, the trace is printed and the partly filled object is still returned
            // as the body.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN + "/official/auxiliary/useActiveCode";
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class PostGiftCodeCallback implements TPFHttpCallback {

        @Override
        public void onSuccess(String response) {
            Map<String, Object> retMap = OfficialParseHelper.parseOfficialResult(response);
            String code = (String) retMap.get("errCode");
            String msg = (String) retMap.get("errMsg");
            // Only the string "0" counts as success; a missing errCode reads as null and takes the
            // failure path with errMsg.
            if ("0".equals(code)) {
                TPFSdk.getInstance().onGiftCodeResult(TPFCode.TPFCODE_POST_GIFTCODE_SUCCESS, "success", null);
            } else {
                sendResult(msg);
            }
        }

        @Override
        public void onFailure(int code, String errMsg) {
            sendResult(errMsg);
        }

        private void sendResult(String errMsg) {
            TPFSdk.getInstance().onGiftCodeResult(TPFCode.TPFCODE_POST_GIFTCODE_FAIL, errMsg, null);
        }
    }

}
