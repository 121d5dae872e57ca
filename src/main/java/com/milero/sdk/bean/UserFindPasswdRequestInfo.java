/*
 * Builds the signed parameter map for a "reset_passwd" request, with the account under "name" and
 * the verification code under "code".
 */
package com.milero.sdk.bean;

import android.content.Context;

import com.milero.sdk.util.MD5;

import java.util.HashMap;
import java.util.Map;

public class UserFindPasswdRequestInfo {
    public static Map<String, Object> buildParames(Context context, String name, String passwd, String code){
        Map<String, Object> params = new HashMap<>();
        String time = System.currentTimeMillis()/1000+"";
        String token = "";
        CommonRequestInfo.addParams(params, context, time, token);
        params.put("code", code);
        // Hashes the new password with a fixed suffix appended, the same way registration hashes
        // it.
        params.put("data", MD5.md5sum(passwd+ "YOUR_PASSWORD_SALT"));
        params.put("name", name);
        // The token comes from the raw password and the same time string given to addParams, so
        // both share one timestamp.
        String token2 = CommonRequestInfo.getToken(passwd, time);
        params.put("token", token2);
        params.put("type", "reset_passwd");
        params.put("sign", CommonRequestInfo.createSign(params));
        return params;
    }
}
