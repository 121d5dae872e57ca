/*
 * Builds the signed parameter map for the recharge-limit check: the common fields, the SDK
 * version, the current user id and the amount.
 */
package com.milero.sdk.bean;

import android.content.Context;

import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 检测是否充值超过规定额度request
 */
public class CheckindulgeRequestInfo {
    public static Map<String, Object> buildParames( Context context,float fee) {
        Map<String, Object> params = new HashMap<>();
        CommonRequestInfo.addParams(params, context, System.currentTimeMillis() / 1000 + "", "");

        params.put("sdk_ver", YPSdk.get().getAppInfo().getSdkVersion());
        params.put("user_id", AccountManager.get().getUid());
        params.put("money",fee);
        // Signed only after every other key is in place. money is a Float, so createSign hashes
        // its string form; for example 6.0f becomes "6.0".
        String sign = CommonRequestInfo.createSign(params);
        params.put("sign", sign);
        return params;
    }
}
