// Stand-in for the YP API's service endpoints (part of YpApi, see StandInServer): the play-time report
// (/log/alive.php), answered from the reporting user and the posted notice, the token refresh
// (/api/user/refreshToken), which renews only a user's current token, and a file to download.
package standin;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class YpServiceApi {

    /** The alive reports received: the tab-separated fields of each "data". */
    public static final List<List<String>> ALIVE = new CopyOnWriteArrayList<>();
    /** The tokens the refresh call handed out, in order. */
    public static final List<String> TOKENS = new CopyOnWriteArrayList<>();
    /** How many refresh calls came in. */
    public static final AtomicInteger REFRESHES = new AtomicInteger();

    /** The marquee notice the back office posted, or null. */
    private static volatile String notice;

    private YpServiceApi() {
    }

    /** Stands for the back office: alive reports are answered -4001 with this text; null withdraws it. */
    public static void postNotice(String text) {
        notice = text;
    }

    static String alive(StandInServer.Call call) throws Exception {
        String data = call.query.getOrDefault("data", "");
        if (!"1".equals(call.query.get("ver")) || !data.startsWith("alive\t")) {
            return YpApi.ret(1, "参数错误").toString();
        }
        List<String> fields = Arrays.asList(data.split("\t"));
        ALIVE.add(fields);
        YpApi.User user = fields.size() > 6 ? YpApi.user(u -> u.user_id.equals(fields.get(6))) : null;
        if (user != null && user.is_bindphone == 0) {
            return YpApi.ret(-4002, "游客账号请尽快绑定手机").toString();
        }
        String posted = notice;
        return (posted != null ? YpApi.ret(-4001, posted) : YpApi.ret(0, "")).toString();
    }

    /** Renews the token in the "token" header when it is its user's current one (the last login's or refresh's). */
    static String refreshToken(StandInServer.Call call) throws Exception {
        REFRESHES.incrementAndGet();
        String sent = call.headers.getOrDefault("token", "");
        YpApi.User user = YpApi.user(u -> sent.equals(u.session_id));
        if (sent.isEmpty() || user == null) {
            return new JSONObject().put("code", 1006).put("message", "登录已过期，请重新登录").put("success", false)
                    .toString();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        user.session_id = token;
        TOKENS.add(token);
        return new JSONObject().put("code", 0).put("message", "").put("success", true)
                .put("content", new JSONObject().put("token", token)).toString();
    }

    /** The file at the path: its path written over and over, about 40 KB. */
    public static String file(String path) {
        StringBuilder body = new StringBuilder();
        while (body.length() < 40000) {
            body.append(path).append('\n');
        }
        return body.toString();
    }
}
