/*
 * Submits real-name identity data. The caller's info map itself becomes the body after the login
 * credentials are stripped and areaId, device id and a sign field are added. appId and channelId
 * travel as headers. On success the callback passes the saved userId, token and id to
 * TPFLogin.checkRealName instead of reporting directly.
 */
package com.telvonix.sdk.official.request;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.official.OfficialParseHelper;
import com.telvonix.sdk.util.TPFDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证请求
 *
 * header: appId= & channelId=
 */
public class RealNameAuthRequest extends LoginBaseRequest {

    private RealNameAuthCallback callback;

    public RealNameAuthRequest(String areaId, String areaKey, TPFSdkInfo info) {
        super(areaId, areaKey, info);
        // The callback copies userId, token and id out of info here, before postBody removes
        // userId and token from that same map; creating it later would lose them.
        callback = new RealNameAuthCallback(info);
    }

    @Override
    public Map<String, String> header() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("appId", TPFSdk.getInstance().getAppIDEx());
        headerMap.put("channelId", TPFSdk.getInstance().getChannelIDEx());
        return headerMap;
    }

    @Override
    public String postBody() {
        // postBody edits the shared info map in place, so any other holder of info sees these
        // removals and additions.
        info.remove("userId");
        info.remove("token");
        info.put("areaId", areaId);
        info.put("imei", TPFDevice.getUniqueDeviceId(true));
        info.put("sign", "sign");

        // The body is whatever TPFSdkInfo.toString produces for the edited map.
        return info.toString();

    }

    @Override
    public String url() {
        return TPFUrl.Host.TPF_LOGIN + "/register/identityVerification";
    }

    @Override
    public TPFHttpCallback callback() {
        return callback;
    }

    private static class RealNameAuthCallback implements TPFHttpCallback {

        private String id;
        private TPFSdkInfo info = new TPFSdkInfo();

        RealNameAuthCallback(TPFSdkInfo info) {

            this.info.put("userId", info.getString("userId"));
            this.info.put("token", info.getString("token"));
            this.id = info.getString("id");
        }

        @Override
        public void onSuccess(String response) {

            Map<String, Object> retMap = OfficialParseHelper.parseOfficialResult(response);
            String code = (String) retMap.get("errCode");
            String msg = (String) retMap.get("errMsg");

            if ("0".equals(code)) {
                // callType "1" and an extra JSON holding id are added to the saved credentials
                // before the handoff; only failures reach onRealNameVerify from this class.
                info.put("callType", "1");
                TPFSdkInfo extra = new TPFSdkInfo();
                extra.put("id", id);
                info.put("extra", extra.toJson());
                TPFLogin.getInstance().checkRealName(info);
            } else {
                sendFailResult(msg);
            }
        }

        @Override
        public void onFailure(int code, String errMsg) {
            sendFailResult(errMsg);
        }

        private void sendFailResult(String msg) {
            TPFSdk.getInstance().onRealNameVerify(TPFCode.TPFCODE_REAL_NAME_FAIL, msg, null);
        }
    }
}
