// Stand-in for the TPF event report API and the game business-request proxy: part of the stand-in server (see StandInServer).
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventApi implements StandInServer.Api {
    /** The report key the server shares with each app id (tpf_event_report_app_key in tpf_sdk.config). */
    private static final Map<String, String> APP_KEYS = Collections.singletonMap("1001", "test_event_report_app_key");

    /** Every event received with a valid sign, from /report and /batch_report, in order of arrival. */
    public static final List<JSONObject> EVENTS = new CopyOnWriteArrayList<>();
    /** Every batch received with a valid sign. */
    public static final List<JSONArray> BATCHES = new CopyOnWriteArrayList<>();
    /** Every game business request the proxy received. */
    public static final List<JSONObject> GAME_REQUESTS = new CopyOnWriteArrayList<>();
    /** Set by a test's own call: report calls are then dropped without an answer (a transport failure). */
    public static volatile boolean failReports;
    /** Report calls dropped while failReports was set. */
    public static final AtomicInteger DROPPED = new AtomicInteger();

    @Override
    public String answer(StandInServer.Call call) throws Exception {
        switch (call.path) {
            case "/report":
            case "/batch_report":
                return report(call);
            case "/game_request":
                JSONObject request = new JSONObject(call.body);
                GAME_REQUESTS.add(request);
                return new JSONObject().put("code", 0).put("msg", "success").put("request", request).toString();
            default:
                return null;
        }
    }

    /** Checks Authorization: appId=..&random=..&timestamp=..&sign=MD5(appId,json,random,timestamp,appKey). */
    private static String report(StandInServer.Call call) throws Exception {
        if (failReports) {
            DROPPED.incrementAndGet();
            throw new StandInServer.Drop();
        }
        Map<String, String> auth = new HashMap<>();
        String header = call.headers.get("authorization");
        for (String pair : (header == null ? "" : header).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                auth.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String appId = auth.get("appId");
        String appKey = APP_KEYS.get(appId);
        String sign = StandInServer.md5("appId=" + appId + "&json=" + call.body + "&random=" + auth.get("random")
                + "&timestamp=" + auth.get("timestamp") + "&appKey=" + appKey).toUpperCase();
        if (appKey == null || !sign.equals(auth.get("sign"))) {
            return "{\"code\":1,\"msg\":\"bad sign\"}";
        }
        if ("/report".equals(call.path)) {
            EVENTS.add(new JSONObject(call.body));
        } else {
            JSONArray batch = new JSONArray(call.body);
            BATCHES.add(batch);
            for (int i = 0; i < batch.length(); i++) {
                EVENTS.add(batch.getJSONObject(i));
            }
        }
        return "{\"code\":0,\"msg\":\"success\"}";
    }
}
