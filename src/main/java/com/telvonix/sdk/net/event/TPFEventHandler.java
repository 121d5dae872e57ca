/*
 * Builds JSON event records for SDK and game events, signs each with an MD5-based Authorization
 * header and posts it asynchronously with OkHttp to the report endpoint. reportEvent goes through
 * eventBody and generateEventObject, and gameReportEvent through eventGameBody; both end in
 * sendReq, and contexts get the user and device fields from baseEventParam. A failed post of any
 * event other than "heart" is kept in mFailList, and reportBatchEvent later sends that whole list
 * in one request to the batch endpoint. Building a login or logout context also starts or stops
 * the heartbeat and sets the flag that isLogin returns.
 */
package com.telvonix.sdk.net.event;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TPFEventHandler {

    /**
     * Set only by resolveHeartBeat, so it stays false until a login context has been built.
     */
    private boolean mLoginFlag;
    private final String appId;
    private final String appKey;
    /**
     * Stays empty when the package lookup in the constructor fails.
     */
    private String version = "";
    private final String channelId;
    private final String adChannelId;
    private final OkHttpClient client;
    private static final String TAG = "TPF_Event";
    /**
     * Events whose single post failed, waiting for reportBatchEvent. A Vector, whose methods are
     * synchronized, because OkHttp callbacks add to it and remove from it on their own threads
     * while reportBatchEvent copies it.
     */
    private final Vector<JSONObject> mFailList;

    /**
     * App id, report key and channel ids are read from the TPFSdk singleton once, so later changes
     * are not seen here, except the sub channel id that login and logout contexts read again each
     * time.
     */
    public TPFEventHandler(Activity context) {
        TPFSdk sdk = TPFSdk.getInstance();
        appId = sdk.getAppIDEx();
        appKey = sdk.getTpfSdkConfigParam("tpf_event_report_app_key");
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        channelId = sdk.getChannelIDEx();
        adChannelId = sdk.getSubChannelID();
        mFailList = new Vector<>();
        client = OkHttpUtil.getOkHttpClient();
    }

    public boolean isLogin() {
        return mLoginFlag;
    }

    /**
     * A loginFlag of 0 means login and starts the heartbeat. Any other value means logout and
     * stops the heartbeat timer, so isLogin() follows the last login or logout event that was
     * built.
     */
    private void resolveHeartBeat(int loginFlag) {
        TPFLog.d(TAG, "resolveHeart:" + loginFlag);
        mLoginFlag = (0 == loginFlag);
        if (mLoginFlag) {
            TPFEventAgent.sendHeartBeat();
        } else {
            TPFEventAgent.stopTimer(TPFEventAgent.MSG_HEART_BEAT);
        }
    }

    /**
     * Passes no params; generateEventObject falls to its default case, so the context holds only
     * the base fields, and sendReq never queues a failed heartbeat.
     */
    public void reportHeart() {
        reportEvent("heart", null);
    }

    public void reportEvent(final String eventType, final TPFSdkInfo sdkInfo) {
        JSONObject json = eventBody(eventType, sdkInfo);
        sendReq(eventType, json);
    }

    /**
     * content must be a JSON object string; it becomes the context, and the base fields overwrite
     * any keys of the same name in it.
     */
    public void gameReportEvent(final String eventType, final String content) {
        JSONObject json = eventGameBody(eventType, content);
        sendReq(eventType, json);
    }

    private JSONObject eventGameBody(final String eventType, final String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", appId);
            jsonObject.put("channelId", channelId);
            jsonObject.put("version", version);
            jsonObject.put("event", eventType);
            jsonObject.put("source", "client");
            jsonObject.put("ettime", System.currentTimeMillis());
            jsonObject.put("sversion", "1.0.18");

            // Invalid content throws here, so the body is sent without any context.
            JSONObject context = new JSONObject(content);
            baseEventParam(context);
            jsonObject.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The header is computed from the same string that is sent as the body, so the sign covers
     * exactly those bytes. On failure the JSONObject is queued rather than the string, so a batch
     * resends the event with its original ettime.
     */
    private void sendReq(final String eventType, final JSONObject jsonObject) {
        final String json = jsonObject.toString();
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json
        );
        Request.Builder builder = new Request.Builder()
                .url(TPFUrl.DATA_REPORT)
                .post(body)
                .headers(Headers.of(eventHeader(json)));
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                TPFLog.d(TAG, eventType + ",respCode:" + response.code());
                // Closing releases the connection; the body is never read, and any status, even an
                // error, counts as delivered, so only network failures reach the fail list.
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (!"heart".equals(eventType)) {
                    mFailList.add(jsonObject);
                }
            }
        });
    }

    public void reportBatchEvent() {
        if (!mFailList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            // A copy, so callback threads may add to mFailList while it is read.
            final List<JSONObject> sent = new ArrayList<>(mFailList);
            for (JSONObject event : sent) {
                jsonArray.put(event);
            }
            String json = jsonArray.toString();
            TPFLog.d(TAG, "reportBatchEvent:" + json);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    json
            );
            Request.Builder builder = new Request.Builder()
                    .url(TPFUrl.DATA_BATCH_REPORT)
                    .post(body)
                    .headers(Headers.of(eventHeader(json)));
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    TPFLog.d(TAG, "batch event_resp:" + response.code());
                    response.close();
                    // Any response, including an error status, removes the events it carried.
                    // Events queued after the array was built stay for the next call.
                    mFailList.removeAll(sent);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure the list is left as it is, so the same events are sent
                    // again on the next call.
                    e.printStackTrace();
                }
            });
        }
    }

    private HashMap<String, String> eventHeader(final String json) {
        int random = new Random().nextInt();
        long timestamp = System.currentTimeMillis();
        // The sign is the uppercased hex MD5 of "appId=A&json=J&random=R&timestamp=T&appKey=K".
        // The header repeats appId, random and timestamp and carries the sign in place of the key
        // and the body. The random value comes from nextInt() and may be negative. A fresh random
        // and timestamp for each request make the sign differ even when two bodies are identical.
        String sign = EncryptUtils.encryptMD5ToString("appId="+ appId +
                "&json="+ json +
                "&random="+ random +
                "&timestamp="+ timestamp +
                "&appKey="+ appKey
        ).toUpperCase();
        String auth = "appId="+ appId +
                "&random="+ random +
                "&timestamp="+ timestamp +
                "&sign="+ sign;
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", auth);
        return header;
    }

    /**
     * generate the event data body
     * @param eventType event type
     * @param eventParam event param
     */
    private JSONObject eventBody(final String eventType, final TPFSdkInfo eventParam) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", appId);
            jsonObject.put("channelId", channelId);
            jsonObject.put("version", version);
            jsonObject.put("event", eventType);
            // A logout goes out under the event name "login" and is told apart only by context
            // type 1, and custom_event goes out as "user_event". The context is still built from
            // the original eventType, so each one keeps its own case in generateEventObject.
            if ("logout".equals(eventType)) {
                jsonObject.put("event", "login");
            }else if ("custom_event".equals(eventType)) {
                jsonObject.put("event", "user_event");
            }
            // "tpfsdk" marks SDK events; game events built by eventGameBody use "client".
            jsonObject.put("source", "tpfsdk");
            jsonObject.put("ettime", System.currentTimeMillis());
            jsonObject.put("sversion", "1.0.18");
            jsonObject.put("context", generateEventObject( eventType, eventParam));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Each case copies TPFSdkInfo keys under other field names, for example PropId to itemId. Any
     * exception, such as a null eventParam in a case that reads it, is caught and returns the
     * context with only the fields put so far and none of the base fields. Unknown event types get
     * only the base fields.
     */
    private JSONObject generateEventObject(final String eventType, final TPFSdkInfo eventParam) {
        JSONObject jsonObject = new JSONObject();
        try {
            switch (eventType) {
                case "register": {
                    jsonObject.put("account", eventParam.getString("ChannelUid"));
                    break;
                }
                case "login":
                case "logout": {
                    // Building the body has a side effect: it turns the heartbeat on or off before
                    // the request is even sent.
                    int type = eventType.equals("login") ? 0 : 1;
                    resolveHeartBeat(type);
                    jsonObject.put("type", type);
                    // Shadows the field, so the sub channel id is read fresh at each login or
                    // logout.
                    String adChannelId = TPFSdk.getInstance().getSubChannelID();
                    jsonObject.put("adId",adChannelId);
                    break;
                }
                case "coin_trade": {
                    jsonObject.put("type", eventParam.getString("TradeType"));
                    jsonObject.put("orderId", eventParam.getString("OrderId"));
                    jsonObject.put("tag", eventParam.getString("TradeTag"));
                    jsonObject.put("free", eventParam.getInt("Free"));
                    jsonObject.put("acType", eventParam.getInt("AccountType"));
                    jsonObject.put("coinId", eventParam.getString("CoinId"));
                    jsonObject.put("coinAmount", eventParam.getLong("CoinAmount"));
                    jsonObject.put("itemId", eventParam.getString("PropId"));
                    jsonObject.put("itemAmount", eventParam.getLong("PropAmount"));
                    jsonObject.put("balanceAmount", eventParam.getLong("BalanceAmount"));
                    break;
                }
                case "item_trade": {
                    jsonObject.put("type", eventParam.getString("TradeType"));
                    jsonObject.put("orderId", eventParam.getString("OrderId"));
                    jsonObject.put("tag", eventParam.getString("TradeTag"));
                    jsonObject.put("free", eventParam.getInt("Free"));
                    jsonObject.put("acType", eventParam.getInt("AccountType"));
                    jsonObject.put("itemId", eventParam.getString("PropId"));
                    jsonObject.put("itemAmount", eventParam.getLong("PropAmount"));
                    jsonObject.put("balanceAmount", eventParam.getLong("BalanceAmount"));
                    break;
                }
                case "ad": {
                    jsonObject.put("adtype", eventParam.getString("AdType"));
                    // method, adpos, adevent and adscene are fixed values for every ad event.
                    jsonObject.put("method", "1");
                    jsonObject.put("ad", eventParam.getString("AdId"));
                    jsonObject.put("adpos", "0");
                    jsonObject.put("adevent", "0");
                    jsonObject.put("adscene", "0");
                    jsonObject.put("adclient", adChannelId);
                    String code = eventParam.getString("SdkErrCode");
                    // An error code of "-1" is sent as "tpf_-1"; any other code passes through
                    // unchanged.
                    jsonObject.put("adresult", "-1".equals(code) ? "tpf_-1" : code);
                    jsonObject.put("extra", eventParam.getString("AdResult"));
                    break;
                }
                case "login_track": {
                    String loginStep = eventParam.getString("loginStep");
                    // type is fixed at 0, and loginStep is sent both as track and as extra2.
                    jsonObject.put("type", 0);
                    jsonObject.put("track", loginStep);
                    jsonObject.put("serverId", "0");
                    jsonObject.put("extra", eventParam.getString("logId"));
                    jsonObject.put("extra2", loginStep);
                    jsonObject.put("extra3", eventParam.getString("statusCode"));
                    jsonObject.put("error", eventParam.getString("SdkErrMsg"));
                    jsonObject.put("param1", eventParam.getString("SdkErrCode"));
                    break;
                }
                case "game_quest":
                case "game_level":
                case "custom_event": {
                    // The context is replaced by the param's JSON, so the base fields below are
                    // written into whatever toJson returns.
                    jsonObject = eventParam.toJson();
                    break;
                }
                case "user_event":{
                    jsonObject.put("eventId",eventParam.getString("eventId"));
                    jsonObject.put("eventType",eventParam.getString("eventType"));
                    jsonObject.put("extra",eventParam.getString("eventExtra"));
                    jsonObject.put("str1",eventParam.getString("eventStr1"));
                    jsonObject.put("str2",eventParam.getString("eventStr2"));
                    break;
                }
                default:break;
            }
            baseEventParam(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * serverId is forced to "1" here, which overwrites the "0" put by the login_track case,
     * because this runs after the switch. A JSON error propagates to the caller's try. opInfo is
     * "android_" followed by the system version string.
     */
    private void baseEventParam(JSONObject jsonObject) throws JSONException {
        jsonObject.put("userId", TPFLogin.getInstance().getUserId());
        jsonObject.put("serverId", "1");
        jsonObject.put("deviceId", TPFDevice.getUniqueDeviceId(true));
        jsonObject.put("deviceInfo", TPFDevice.getSystemModel());
        jsonObject.put("osInfo", TPFDevice.getDeviceBrand());
        jsonObject.put("androidId", TPFDevice.androidId);
        jsonObject.put("imei", TPFDevice.getImei());
        jsonObject.put("opInfo", "android_"+ TPFDevice.getSystemVersion());
        jsonObject.put("net", TPFDevice.getNetworkType());
    }

}
