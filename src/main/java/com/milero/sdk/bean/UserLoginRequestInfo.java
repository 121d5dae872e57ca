/*
 * Builds the signed login parameter map from the shared fields, the account name, a
 * password-derived token and device and app details.
 */
package com.milero.sdk.bean;

import android.content.Context;

import com.milero.sdk.YPApp;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class UserLoginRequestInfo {
    public static Map<String, Object> buildParames(Context context, String name, String passwd, String tpf_res){
        Map<String, Object> params = new HashMap<>();
        String time = System.currentTimeMillis()/1000+"";
        // An empty token is passed because no session exists yet at login.
        CommonRequestInfo.addParams(params, context, time, "");
        params.put("name", name);
        // Derived from the raw password and the same seconds value used for the shared fields.
        String token = CommonRequestInfo.getToken(passwd, time);
        params.put("token", token);
        params.put("SystemVersion", DeviceUtil.getSystemVersion());
        params.put("SystemModel", DeviceUtil.getSystemModel());
        params.put("PackageName", DeviceUtil.getPackageName(context));
        params.put("VersionCode", DeviceUtil.getVersionCode(context));
        params.put("VersionName", DeviceUtil.getVersionName(context));
        params.put("AppInfo", YPSdk.get().getAppInfo().getSdkVersion());
        params.put("IMEI", DeviceUtil.getXianWanDeviceId(context));
        // Reads the static OAID value at call time, so it is whatever YPApp holds at that moment.
        params.put("OAID", YPApp.moaid);
        // tpf_res is added only when non-null, so the signature covers it only in that case.
        if (tpf_res != null){
            params.put("tpf_res", tpf_res);
        }
        params.put("sign", CommonRequestInfo.createSign(params));
        return params;
    }
}
