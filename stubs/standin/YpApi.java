// Stand-in for the YP API (HttpConstants; host "yp_host" in tpf_sdk.config): part of the stand-in server (see
// StandInServer). It checks each sign the way CommonRequestInfo.createSign makes it (app "yp_app_id", key
// "yp_app_key" in tpf_sdk.config), answers the app configuration and keeps the users that logged in.
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.json.JSONObject;

public final class YpApi implements StandInServer.Api {

    /** A YP user, made at its account's first login; its phone is the account's at each login. */
    public static final class User {
        public String user_id, user_name, user_phone = "", session_id = "";
        public int is_bindphone, is_idauth, is_adult;

        JSONObject json() throws Exception {
            return new JSONObject().put("user_id", user_id).put("user_name", user_name).put("user_phone", user_phone)
                    .put("session_id", session_id).put("is_bindphone", is_bindphone).put("is_idauth", is_idauth)
                    .put("id_auth", is_idauth).put("is_adult", is_adult);
        }
    }

    /** Users by account name. */
    public static final Map<String, User> USERS = new ConcurrentHashMap<>();
    /** What /sdk/conf.php answers as the app configuration (AppConfigInfo); tests may change it. */
    public static final JSONObject CONFIG = new JSONObject();

    static final AtomicInteger NEXT_ID = new AtomicInteger(500001);
    final JSONObject config;

    static {
        try {
            CONFIG.put("id_auth", 0).put("id_auth_pay", 0).put("emulator_register", 1).put("wechat_pay", 1)
                    .put("ali_pay", 1).put("wechat_pay_type", 1).put("ali_pay_type", 2).put("customer_service", 1)
                    .put("refer", "http://127.0.0.1:" + StandInServer.PORT + "/yp");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    YpApi() throws Exception {
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/tpf_sdk.config")),
                StandardCharsets.UTF_8));
    }

    /** A refused call: its message goes back as "msg". */
    static final class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    @Override
    public String answer(StandInServer.Call call) throws Exception {
        Map<String, String> in = call.query;
        try {
            switch (call.path) {
                case "/pay/open.php":
                    return YpPayApi.open(this, in);
                case "/pay/status.php":
                    return YpPayApi.status(this, in);
                case "/sdk/conf.php":
                    checkSign(in);
                    return ret(0, "").put("data", CONFIG).toString();
                case "/user/login.php":
                    checkSign(in);
                    return login(in);
                case "/user/register.php":
                    return YpAccountApi.register(this, in);
                case "/user/id_auth.php":
                    return YpAccountApi.idAuth(this, in);
                case "/user/send_code.php":
                    return YpAccountApi.sendCode(this, in);
                case "/api/activity/getActivity":
                    checkSign(in);
                    return YpViewApi.activityList(in);
                case "/log/alive.php":
                    return YpServiceApi.alive(call);
                case "/api/user/refreshToken":
                    return YpServiceApi.refreshToken(call);
                case "/download/game.apk":
                    return YpServiceApi.file(call.path);
                default:
                    return null;
            }
        } catch (Refusal refusal) {
            return ret(1, refusal.getMessage()).toString();
        }
    }

    /**
     * The account's TPF login (tpf_res: the account server's Id and Token) vouches for the password: the
     * token the app sends is made with a salt the server cannot match.
     */
    private String login(Map<String, String> in) throws Exception {
        JSONObject tpf = new JSONObject(in.getOrDefault("tpf_res", "{}"));
        AccountApi.Account a = AccountApi.ACCOUNTS.get(tpf.optString("Id"));
        check(a != null && a.token != null && a.token.equals(tpf.optString("Token")), "登录已失效");
        check(in.get("name").equals(a.account) || in.get("name").equals(a.phone), "账号不符");
        User user = USERS.computeIfAbsent(a.account, name -> {
            User made = new User();
            made.user_id = String.valueOf(NEXT_ID.getAndIncrement());
            made.user_name = name;
            return made;
        });
        user.user_phone = a.phone == null ? "" : a.phone;
        user.is_bindphone = a.phone == null ? 0 : 1;
        // The app keeps the session id as its token: a new login replaces the one a refresh checks.
        user.session_id = UUID.randomUUID().toString().replace("-", "");
        return ret(0, "登录成功").put("data", user.json()).toString();
    }

    /** The first user that matches, or null. */
    static User user(Predicate<User> which) {
        return USERS.values().stream().filter(which).findFirst().orElse(null);
    }

    /** Values of all parameters but sign, in key order, then the app key; lower-case hex MD5. */
    void checkSign(Map<String, String> in) throws Exception {
        check(config.getString("yp_app_id").equals(in.get("app_id")), "app_id错误");
        List<String> keys = new ArrayList<>(in.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(in.get(key));
        }
        check(StandInServer.md5(text + config.getString("yp_app_key")).equals(in.get("sign")), "签名错误");
    }

    static void check(boolean ok, String message) throws Refusal {
        if (!ok) {
            throw new Refusal(message);
        }
    }

    static JSONObject ret(int ret, String msg) throws Exception {
        return new JSONObject().put("ret", ret).put("msg", msg);
    }
}
