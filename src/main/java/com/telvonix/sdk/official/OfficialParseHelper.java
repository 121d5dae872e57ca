/*
 * Turns a JSON response string into a map that always holds errCode, errMsg and data. Both methods
 * read a meta object and the data object next to it. They differ only in meta's key names:
 * errorCode/errorMessage versus errCode/errMsg. Invalid JSON or a missing meta leaves the defaults
 * "-1", "unknown" and a null data.
 */
package com.telvonix.sdk.official;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialParseHelper {
    public static Map<String, Object> parseOfficialResult(String data) {
        Map<String, Object> bundle = new HashMap<>();
        String errCode = "-1";
        String errMsg = "unknown";
        JSONObject resultData = null;
        try {
            JSONObject dataObject = new JSONObject(data);
            JSONObject metaObject = dataObject.optJSONObject("meta");
            if (metaObject != null) {
                // optString returns the fallback when the key is absent and converts other types
                // to text, so a numeric errorCode 0 becomes "0".
                errCode = metaObject.optString("errorCode", "-1");
                errMsg = metaObject.optString("errorMessage", "unknown");
                resultData = dataObject.optJSONObject("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.put("errCode", errCode);
        bundle.put("errMsg", errMsg);
        bundle.put("data", resultData);
        return bundle;
    }

    public static Map<String, Object> parseLoginResult(String data) {
        Map<String, Object> bundle = new HashMap<>();
        String errCode = "-1";
        String errMsg = "unknown";
        JSONObject result = null;
        try {
            JSONObject dataObject = new JSONObject(data);
            JSONObject metaObject = dataObject.optJSONObject("meta");
            if (metaObject != null) {
                errCode = metaObject.optString("errCode", "-1");
                errMsg = metaObject.optString("errMsg", "unknown");
                result = dataObject.optJSONObject("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.put("errCode", errCode);
        bundle.put("errMsg", errMsg);
        bundle.put("data", result);
        return bundle;
    }
}
