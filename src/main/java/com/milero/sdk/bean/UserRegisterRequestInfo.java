/*
 * Builds signed registration maps. The two builders differ only in "code": the plain one sends an
 * empty code, the phone one sends the given code.
 */
package com.milero.sdk.bean;

import android.content.Context;

import com.milero.sdk.util.MD5;

import java.util.HashMap;
import java.util.Map;

public class UserRegisterRequestInfo {
    public static Map<String, Object> buildParames(Context context, String name, String passwd){
        Map<String, Object> params = new HashMap<>();
        String time = System.currentTimeMillis()/1000+"";
        CommonRequestInfo.addParams(params, context, time, "");
        params.put("name", name);
        // The password is sent as an MD5 of itself with a fixed suffix, matching the
        // reset-password request.
        params.put("passwd", MD5.md5sum(passwd+ "YOUR_PASSWORD_SALT"));
        params.put("code", "");
        params.put("sign", CommonRequestInfo.createSign(params));
        return params;
    }

    public static Map<String, Object> buildPhoneParames(Context context, String name, String passwd, String code){
        Map<String, Object> params = new HashMap<>();
        String time = System.currentTimeMillis()/1000+"";
        CommonRequestInfo.addParams(params, context, time, "");
        params.put("name", name);
        params.put("passwd", MD5.md5sum(passwd+ "YOUR_PASSWORD_SALT"));
        // Sign is computed after the code is put, so the code is covered by the signature.
        params.put("code", code);
        params.put("sign", CommonRequestInfo.createSign(params));
        return params;
    }
}
