package com.telvonix.sdk.util;

import android.app.Activity;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.util.cutout.notches.Notch;

import org.json.JSONException;
import org.json.JSONObject;

public class NotchUtils {

    /**
     * Notch info of TPFSdk's activity for the game, e.g. {"isNotch":true,"height":80}; height is
     * the notch height in pixels, 0 when there is none or it cannot be read.
     */
    public static String getNotchInfo() {
        Activity activity = TPFSdk.getInstance().getContext();
        // Without an activity there is no notch lookup, and the result is
        // {"isNotch":false,"height":0}.
        boolean notch = activity != null && Notch.getInstance().isNotchScreen(activity);
        // Only the first element of getNotchSize is used, and a negative value is clamped to 0.
        int height = notch ? Math.max(Notch.getInstance().getNotchSize(activity)[0], 0) : 0;
        JSONObject json = new JSONObject();
        try {
            json.put("isNotch", notch);
            json.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
