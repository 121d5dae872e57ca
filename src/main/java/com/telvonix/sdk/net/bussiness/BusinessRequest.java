/*
 * Posts the game's TPFSdkInfo, serialized by its toString(), and answers the game through
 * TPFSdk.onGameResult in both outcomes. On a transport failure the game instead gets a TPFSdkInfo
 * string with ErrorCode -1 and the failure message. The game must therefore tell errors apart by
 * the content it receives.
 */
package com.telvonix.sdk.net.bussiness;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.TPFHttpCallback;

/**
 * The game's own request, posted as JSON to {tpf_proxy_host}/game_request; the answer text goes
 * back to the game through TPFSdk.onGameResult.
 */
public class BusinessRequest extends BaseRequest {

    private final TPFSdkInfo info;

    public BusinessRequest(TPFSdkInfo info) {
        this.info = info;
    }

    @Override
    public String url() {
        // Read at each request, so a changed proxy host takes effect for later requests.
        return TPFSdk.getInstance().getProxyHost() + "/game_request";
    }

    @Override
    public String postBody() {
        return info.toString();
    }

    @Override
    public TPFHttpCallback callback() {
        return new TPFHttpCallback() {
            @Override
            public void onSuccess(String response) {
                TPFSdk.getInstance().onGameResult(response);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                TPFSdkInfo result = new TPFSdkInfo();
                // The incoming errCode is ignored; the game always sees "-1" here.
                result.put("ErrorCode", "-1");
                result.put("ErrorMsg", errMsg);
                TPFSdk.getInstance().onGameResult(result.toString());
            }
        };
    }
}
