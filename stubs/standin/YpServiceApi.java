// Stand-in for the YP API's service endpoints (part of YpApi, see StandInServer): the play-time report
// (/log/alive.php), the token refresh (/api/user/refreshToken) and a file to download.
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

    private static volatile int aliveRet;
    private static volatile String aliveMsg = "";
    private static volatile String expired;

    private YpServiceApi() {
    }

    /** What the alive reports are answered with from now on (0: nothing to tell the player). */
    public static void answerAlive(int ret, String msg) {
        aliveRet = ret;
        aliveMsg = msg;
    }

    /** From now on the refresh call answers 1006 (login expired) with this message; null: it renews again. */
    public static void expireLogins(String message) {
        expired = message;
    }

    static String alive(StandInServer.Call call) throws Exception {
        String data = call.query.getOrDefault("data", "");
        if (!"1".equals(call.query.get("ver")) || !data.startsWith("alive\t")) {
            return YpApi.ret(1, "参数错误").toString();
        }
        ALIVE.add(Arrays.asList(data.split("\t")));
        return YpApi.ret(aliveRet, aliveMsg).toString();
    }

    static String refreshToken(StandInServer.Call call) throws Exception {
        REFRESHES.incrementAndGet();
        if (expired != null) {
            return new JSONObject().put("code", 1006).put("message", expired).put("success", false).toString();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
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
