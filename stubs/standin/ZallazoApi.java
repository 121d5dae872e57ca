// Stand-in for the zallazo statistics server ("only"): part of the stand-in server (see StandInServer).
// It checks each call's sign (MD5 of the sorted "k=v&" pairs plus "key=" and the key it shares with the
// host), keeps what it was sent, and answers /device with what a test set it to announce.
package standin;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ZallazoApi implements StandInServer.Api {
    /** The key shared with the OnlySDK host. */
    public static final String KEY = "test_only_app_key";

    /** Signed /device and /stat calls received, in order. */
    public static final List<Map<String, String>> DEVICES = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> STATS = new CopyOnWriteArrayList<>();

    /** What /device announces; a null game URL announces "<host>/only/h5?appId=..&channelId=..". */
    public static volatile String gameUrl;
    public static volatile int shadowType;
    public static volatile int updateType;
    public static volatile String updateUrl = "";
    public static volatile String packageSign = "";

    @Override
    public String answer(StandInServer.Call call) throws Exception {
        if (!"/device".equals(call.path) && !"/stat".equals(call.path)) {
            return null;
        }
        TreeMap<String, String> params = new TreeMap<>(call.query);
        String sign = params.remove("sign");
        if (sign == null || !sign.equals(sign(params))) {
            return new JSONObject().put("code", 0).put("msg", "bad sign").toString();
        }
        if ("/stat".equals(call.path)) {
            STATS.add(params);
            return new JSONObject().put("code", 1).toString();
        }
        DEVICES.add(params);
        JSONObject data = new JSONObject()
                .put("gameUrl", gameUrl != null ? gameUrl : "http://127.0.0.1:" + StandInServer.PORT
                        + "/only/h5?appId=" + params.get("appId") + "&channelId=" + params.get("channelId"))
                .put("shadowType", shadowType)
                .put("updateType", updateType);
        if (updateType != 0) {
            data.put("updateUrl", updateUrl).put("packageSign", packageSign);
        }
        return new JSONObject().put("code", 1).put("data", data).toString();
    }

    private static String sign(TreeMap<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(KEY);
        return StandInServer.md5(text.toString());
    }
}
