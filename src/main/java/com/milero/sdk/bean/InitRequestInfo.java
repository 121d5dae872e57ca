/*
 * Builds the signed parameter map for the SDK init request from the common fields plus OS, package
 * name, package version and SDK version.
 */
package com.milero.sdk.bean;

import android.content.Context;

import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class InitRequestInfo {

    public static Map<String, Object> buildParames(Context context) {
        Map<String, Object> params = new HashMap<>();
        CommonRequestInfo.addParams(params, context, System.currentTimeMillis() / 1000 + "", "");

        params.put("os", "Android");
        params.put("pkg_name", DeviceUtil.getPackageName(context));
        params.put("pkg_ver", DeviceUtil.getVersionCode(context));
        params.put("sdk_ver", YPSdk.get().getAppInfo().getSdkVersion());
        // Sent as an empty string, so it adds nothing to the signed value string but the key is
        // still present.
        params.put("user_id", "");

        String sign = CommonRequestInfo.createSign(params);
        params.put("sign", sign);
        return params;
    }
}
