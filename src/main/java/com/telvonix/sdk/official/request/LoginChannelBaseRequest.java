/*
 * Base for requests to the login-auth service. The constructor reads the app id, channel id and
 * the tpf_login_app_key config value from the TPFSdk singleton once, for subclasses to sign with;
 * header reads the two ids again at each call, so header and sign can differ if the SDK ids change
 * in between.
 */
package com.telvonix.sdk.official.request;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关
 */

public abstract class LoginChannelBaseRequest extends BaseRequest {
    String appId;
    String channelId;
    String loginAppKey;
    protected TPFSdkInfo info;

    LoginChannelBaseRequest(TPFSdkInfo info) {
        this.info = info;
        this.appId = TPFSdk.getInstance().getAppIDEx();
        this.channelId = TPFSdk.getInstance().getChannelIDEx();
        this.loginAppKey = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_login_app_key");
    }

    @Override
    public Map<String, String> header() {
        // A new map per call, carrying only appId and channelId; subclasses add nothing to it.
        Map<String, String> map = new HashMap<>();
        map.put("appId", TPFSdk.getInstance().getAppIDEx());
        map.put("channelId", TPFSdk.getInstance().getChannelIDEx());
        return map;
    }
}
