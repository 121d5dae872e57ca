/*
 * Lazily created singleton that gathers device data into an ODevice and reports device and user
 * events to an analytics server through signed GET requests. submitDeviceInfo is the step that
 * feeds back into the SDK. On success it stores the game URL and a switch value, may start an
 * update check on the UI thread, and sets isSubmit so that checkInit can report initialization.
 * submitUserInfo only logs the server's answer. Both methods catch and log every exception, so
 * callers get no failure signal.
 */
package com.zallazo.sdk.analytics;

import android.app.Activity;
import android.os.Build;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.download.OnlyDownLoadHelper;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.utils.EncryptUtils;
import com.zallazo.sdk.utils.GUtils;
import com.zallazo.sdk.utils.OnlyHttpUtils;
import com.zallazo.sdk.utils.XGUtils;

import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 分析工具类
 */
public class ODManager {
    /**
     * Set only after a successful device submit. checkInit needs both this and OnlySDK's
     * channelInit to be true.
     */
    public static  boolean isSubmit = false;

    private static ODManager instance = null;

    /**
     * constructor
     */
    private ODManager() {
        super();
    }
    /**
     * get instance
     */
    public static ODManager getInstance() {
        // Creates the instance on the first call; later calls return that same instance.
        if (instance == null) {
            instance = new ODManager();
        }
        return instance;
    }

    public void checkInit(){
        Log.e("OnlySDK","submit device info suc. and to check init ");
        // Reports init success with code 1 only when both flags are true. If either is false,
        // nothing happens here.
        if(isSubmit && OnlySDK.getInstance().channelInit){
            OnlySDK.getInstance().onInitResult(1, "check init suc");
        }
    }

    /**
     * collect device info
     *
     * @param activity
     *            Activity
     * @return ODevice return information, or null on failure
     */
    public ODevice collectDeviceInfo(Activity activity,Integer appID,Integer channelID,String extra) {
        ODevice device = null;
        // Any exception during collection is logged and null is returned, instead of a partly
        // filled device.
        try {
            device = new ODevice();
            device.setAppID(appID);
            device.setChannelID(channelID);
            device.setSubChannelID(OnlySDK.getInstance().getSubChannel());
            // Device id, MAC, DPI string and network type all come from GUtils, read against the
            // activity.
            device.setDeviceID(GUtils.getDeviceID(activity));
            device.setMac(GUtils.getMacAddress(activity));
            device.setDeviceType(Build.MODEL);// 设置机型
            // 1 is the value that submitDeviceInfo maps to "android".
            device.setDeviceOS(1);
            device.setDeviceDpi(GUtils.getScreenDpi(activity));
            device.setNet(GUtils.GetNetworkType(activity));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("OnlySDK", e.getMessage());
            device = null;
        }
        return device;
    }

    /**
     * submit device info to only analysis server
     *
     * @param activity
     *            Activity
     * @param url
     *            server base url
     * @param device
     *            ODevice
     */
    public void submitDeviceInfo(final Activity activity,
                                 final String url, final ODevice device) {
        try {
            Log.d("OnlySDK", "begin submit device info to onlyserver");
            // TreeMap keeps the keys in sorted order when the map is passed to
            // EncryptUtils.genSign.
            TreeMap<String, Object> params = new TreeMap<String, Object>();
            params.put("subChannelId", "" + OnlySDK.getInstance().getSubChannel());
            params.put("appId", "" + device.getAppID());
            params.put("deviceId", device.getDeviceID());
            Log.i("OnlySDK","my deviceid = "+device.getDeviceID());
            params.put("mac", device.getMac());
            params.put("model", device.getDeviceType());
            params.put("os", device.getDeviceOS() == 1 ? "android"
                    : "iOS");
            params.put("osv", "" + Build.VERSION.SDK_INT);
            // getPackageInfo is called twice, once for versionName and once for versionCode, and
            // both values are sent as strings.
            params.put("version", "" + GUtils.getPackageInfo(activity).versionName);
            params.put("versionCode", ""
                    + GUtils.getPackageInfo(activity).versionCode);
            params.put(
                    "area",
                    Locale.getDefault().getCountry() == null ? "CN" : Locale
                            .getDefault().getCountry());
            params.put("resolution", device.getDeviceDpi().replace("×", "*"));
            params.put("net", "" + device.getNet());
            params.put("channelId", "" + device.getChannelID());
            // Unix time in seconds; for example 1000000000500 ms becomes "1000000000".
            params.put("ts", ""+(System.currentTimeMillis() / 1000));

            // The sign is computed before it is added, so "sign" is not part of its own input.
            String sign = EncryptUtils.genSign(params);
            params.put("sign",sign);
            String result = OnlyHttpUtils.httpGet(url + "/device", params);

            Log.d("OnlySDK", "The sign is " + sign + " The result is " + result);
            // A null or blank response is ignored without a log line, and only a parsed code of 1
            // counts as success.
            if (null != result && result.trim().length() > 0) {
                JSONObject json = new JSONObject(result);
                int state = json.getInt("code");
                if (state != 1) {
                    Log.d("OnlySDK", "submit device info failed. the state is "
                            + state);
                } else {
                    Log.d("OnlySDK", "submit device info success");
                    // getJSONObject and getString throw if "data" or "gameUrl" is missing. The
                    // catch below then logs the error, and isSubmit stays false.
                    final JSONObject dataJsonObject = json.getJSONObject("data");
                    OnlyPlatform.getInstance().setH5gameUrl(dataJsonObject.getString("gameUrl"));

                    // A missing updateType or shadowType defaults to 0, and an updateType of 0
                    // skips the update check.
                    final int updateType = dataJsonObject.optInt("updateType", 0);
                    // shadowType is written straight into the static XGUtils.XSwitch, replacing
                    // whatever value it held.
                    XGUtils.XSwitch = dataJsonObject.optInt("shadowType", 0);
                    if (updateType != 0) {
                        final String fileUrl = dataJsonObject.getString("updateUrl");
                        final String fileMd5 = dataJsonObject.getString("packageSign");
                        // checkVersion is posted with runOnUiThread, so it runs on the UI thread
                        // whatever thread this method is called from.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                OnlyDownLoadHelper.getInstance().checkVersion(fileUrl, activity, fileMd5, updateType);
                            }
                        });
                    }
                    // Set before checkInit so that the check can see it.
                    isSubmit = true;
                    checkInit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("OnlySDK","submit device info failed.\n" + e.getMessage());
        }
    }

    /**
     * sumit user log info to only analysis server
     *
     * @param activity
     *            Activity
     * @param url
     *            server base url
     * @param log
     *            OnlyUserLog
     */
    public void submitUserInfo(final Activity activity, final String url, final OnlyUserLog log) {
        try {
            Log.d("OnlySDK", "begin submit user info to onlyserver:"
                    + log.getOpType());
            // Uses the same TreeMap and sign scheme as the device report; null role or server
            // values are kept as null entries.
            TreeMap<String, Object> params = new TreeMap<String, Object>();
            params.put("subChannelId", "" + OnlySDK.getInstance().getSubChannel());
            params.put("userId", "" + log.getUserID());
            params.put("appId", "" + log.getAppID());
            params.put("channelId", "" + log.getChannelID());
            params.put("serverId", log.getServerID());
            params.put("serverName", log.getServerName());
            params.put("roleId", log.getRoleID());
            params.put("roleName", log.getRoleName());
            params.put("roleLevel", log.getRoleLevel() );
            params.put("deviceId", log.getDeviceID());
            // Carries log.getOpType(), the same value written into the first log line.
            params.put("type", "" + log.getOpType());
            params.put("money", "" + log.getMoneyNum());
            params.put("roleCreateTime","" + log.getRoleCreateTime());
            params.put("vip", "" + log.getVip());
            params.put("ts", "" + System.currentTimeMillis() / 1000);

            params.put("os","android");
            params.put("model", Build.MODEL);

            params.put("resolution",GUtils.getScreenDpi(OnlySDK.getInstance().getContext()).replace("×", "*"));
            params.put("net", GUtils.GetNetworkType(OnlySDK.getInstance().getContext()));
            params.put("mac",GUtils.getMacAddress(OnlySDK.getInstance().getContext()));

            params.put("osv", "" + Build.VERSION.SDK_INT);
            params.put("area", Locale.getDefault().getCountry() == null ? "CN" : Locale
                    .getDefault().getCountry());
            params.put("version", GUtils.getPackageInfo(OnlySDK.getInstance().getContext()).versionName);

            String sign = EncryptUtils.genSign(params);
            params.put("sign", sign);
            // The response is only logged, and neither outcome changes any state.
            String result = OnlyHttpUtils.httpGet(url + "/stat", params);

            Log.d("OnlySDK", "The sign is " + sign + " The result is " + result);
            if (null != result && result.trim().length() > 0) {
                JSONObject json = new JSONObject(result);
                int state = json.getInt("code");
                if (state != 1) {
                    Log.d("OnlySDK", "submit user info failed. the state is " + state);
                } else {
                    Log.d("OnlySDK", "submit user info success");
                }
            }
        } catch (Exception e) {
            Log.e("OnlySDK","submit user info failed.\n" + e.getMessage());
            e.printStackTrace();
        }
    }
}
