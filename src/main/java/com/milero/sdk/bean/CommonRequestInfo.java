/*
 * Shared request helpers. addParams fills the common fields, createSign hashes the sorted
 * parameter values together with the app key, and getToken derives a session token from a user id
 * and a time.
 */
package com.milero.sdk.bean;

import android.content.Context;

import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.util.DeviceUtil;
import com.milero.sdk.util.MD5;
import com.milero.sdk.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CommonRequestInfo {

    static final String LOGIN_SESSION_SALT = "LOGIN_SESSION_SALT_PLACEHOLDER";

    static void addParams(Map<String, Object> params, Context context, String time, String userId) {
        params.put("app_id", YPSdk.get().getAppInfo().getAppId());
        params.put("tag1", Utils.getTag1(context));
        params.put("tag2", Utils.getTag2(context));
        params.put("tag3", Utils.getTag3(context));
        params.put("tag4", Utils.getTag4(context));
        params.put("time", time);
        // Stored as the Integer 1, not a String, and createSign concatenates it as "1".
        params.put("ver", 1);
        params.put("device", DeviceUtil.getUniqueID(context));
    }


    public static String getToken(String uid, String time) {
        // Uses two MD5 rounds: first the uid joined with the salt, then appId, appKey, that digest
        // and time joined together.
        String uidMD5 = MD5.md5sum(uid + LOGIN_SESSION_SALT);
        String token = MD5.md5sum(YPSdk.get().getAppInfo().getAppId() + YPSdk.get().getAppInfo().getAppKey() + uidMD5 + time);
        return token;
    }

    /**
     * Only values enter the hash, taken in ascending key order, with null as empty and the app key
     * appended. For example {b="2", a="1", c=null} hashes "12" followed by the key. Call it before
     * "sign" is put into the map.
     */
    public static String createSign(Map<String, Object> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        String prestr = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = "";
            if (null != params.get(key)) {
                value = params.get(key) + "";
            }
            prestr = prestr + value;
        }
        prestr = prestr + YPSdk.get().getAppInfo().getAppKey();
        String sign = MD5.md5sum(prestr);
        return sign;
    }
}
