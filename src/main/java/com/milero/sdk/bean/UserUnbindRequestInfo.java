/*
 * Builds the signed parameter map for an "unbind_phone" request. It has the same layout as the
 * bind request: shared fields with an empty token, then code, password as "data", phone as "name",
 * and the sign last.
 */
package com.milero.sdk.bean;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UserUnbindRequestInfo {
    public static Map<String, Object> buildParames(Context context, String phone, String passwd, String code){
        Map<String, Object> params = new HashMap<>();
        String time = System.currentTimeMillis()/1000+"";
        String token = "";
        CommonRequestInfo.addParams(params, context, time, token);
        params.put("code", code);
        params.put("data", passwd);
        params.put("name", phone);
        params.put("type", "unbind_phone");
        params.put("sign", CommonRequestInfo.createSign(params));
        return params;
    }
}
