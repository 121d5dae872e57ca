// Stand-in for the TPF official account API (/tpf-login) and its "fn" login-auth API (/tpf-auth): part of the
// stand-in server (see StandInServer). It keeps the accounts registered with it, the codes it "sent" (tests
// read CODES as from an SMS gateway), the tokens it issued, real-name records and gift codes, and checks
// each sign the way the app builds it, with tpf_login_area_key / tpf_login_app_key from tpf_sdk.config.
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountApi implements StandInServer.Api {

    /** An account the server registered. type: 0 account, 1 phone, 2 e-mail, 3 tourist. */
    public static final class Account {
        public String id, account, type, password, phone, token, tokenL, guestToken, realName, idCard;
        public int age;
    }

    /** A gift code; usedBy is the id of the account that redeemed it. */
    public static final class GiftCode {
        public String card, usedBy, cardType, playerId, serverId;
    }

    /** Accounts by id. */
    public static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    /** The last code sent to each phone number. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** Gift codes by card; tests add them with addGiftCode. */
    public static final Map<String, GiftCode> GIFT_CODES = new ConcurrentHashMap<>();

    private static final AtomicInteger NEXT_ID = new AtomicInteger(100001);
    private static final Random RANDOM = new Random();
    private static final String[] PURPOSES = {"login", "register", "bind", "change", "forget_pass"};
    private final JSONObject config;

    AccountApi() throws Exception {
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/tpf_sdk.config")),
                StandardCharsets.UTF_8));
    }

    public static void addGiftCode(String card) {
        GiftCode code = new GiftCode();
        code.card = card;
        GIFT_CODES.put(card, code);
    }

    /** A refused call: its message goes back in the error envelope. */
    private static final class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    @Override
    public String answer(StandInServer.Call call) throws Exception {
        boolean fn = call.path.startsWith("/fn/");
        JSONObject in = call.body.isEmpty() ? new JSONObject() : new JSONObject(call.body);
        for (Map.Entry<String, String> entry : call.query.entrySet()) {
            in.put(entry.getKey(), entry.getValue());
        }
        JSONObject data;
        try {
            if (fn) {
                data = fn(call, in);
            } else {
                check(config.getString("tpf_login_area_id").equals(in.optString("areaId")), "areaId错误");
                data = official(call, in);
            }
        } catch (Refusal refusal) {
            return envelope(fn, "1", refusal.getMessage(), null);
        }
        return data == null ? null : envelope(fn, "0", "success", data);
    }

    private JSONObject official(StandInServer.Call call, JSONObject in) throws Exception {
        String area = "areaId=" + v(in, "areaId");
        String key = config.getString("tpf_login_area_key");
        String path = call.path;
        if (path.startsWith("/official/auxiliary/fetch_phone/")) {
            sign(area + "phone=" + v(in, "phone") + key, in);
            check(Arrays.asList(PURPOSES).contains(path.substring(path.lastIndexOf('/') + 1)), "未知用途");
            checkPhone(v(in, "phone"));
            CODES.put(v(in, "phone"), String.format("%06d", RANDOM.nextInt(1000000)));
            return new JSONObject();
        }
        Account a;
        switch (path) {
            case "/official/authentication/login":
                sign(area + "account=" + v(in, "account") + "password=" + v(in, "password") + key, in);
                check(!in.optString("account").isEmpty(), "账号不能为空");
                a = find(in.optString("account"));
                check(a != null, "账号不存在");
                if ("0".equals(in.optString("type"))) {
                    check("3".equals(a.type), "不是游客账号");
                } else if ("0".equals(in.optString("checkType"))) {
                    check(v(in, "password").equals(a.password), "密码错误");
                } else {
                    check(a.phone != null && v(in, "password").equals(CODES.get(a.phone)), "验证码错误");
                }
                return session(a);
            case "/official/authentication/check_tokenL":
                sign(area + "tokenL=" + v(in, "tokenL") + key, in);
                a = ACCOUNTS.get(v(in, "id"));
                check(a != null && v(in, "tokenL").equals(a.tokenL), "tokenL已失效");
                return session(a);
            case "/official/register/register":
                sign(area + "account=" + v(in, "account") + key, in);
                return register("0", in.optString("account"), in);
            case "/official/register/phone":
                sign(area + "phoneNum=" + v(in, "phoneNum") + key, in);
                checkPhone(v(in, "phoneNum"));
                checkCode(v(in, "phoneNum"), in);
                return register("1", v(in, "phoneNum"), in);
            case "/official/register/email":
                sign(area + "email=" + v(in, "email") + key, in);
                // No e-mail codes are ever sent (the app has no call for one), so none is checked.
                check(v(in, "email").contains("@"), "邮箱格式错误");
                return register("2", v(in, "email"), in);
            case "/official/register/tourist":
                sign(area + "account=" + v(in, "account") + key, in);
                return register("3", in.optString("account"), in);
            case "/official/additional/forget_pass":
                sign(area + "account=" + v(in, "account") + "newPassword=" + v(in, "newPassword") + key, in);
                a = find(v(in, "account"));
                check(a != null && v(in, "phone").equals(a.phone), "账号与手机号不符");
                checkCode(a.phone, in);
                a.password = v(in, "newPassword");
                return new JSONObject();
            case "/official/additional/change_pass":
                sign(area + "id=" + v(in, "id") + "newPassword=" + v(in, "newPassword") + key, in);
                a = ACCOUNTS.get(v(in, "id"));
                check(a != null && v(in, "password").equals(a.password), "原密码错误");
                a.password = v(in, "newPassword");
                return new JSONObject();
            case "/official/additional/binding/tourist/phone":
                sign(area + "tokenL=" + v(in, "tokenL") + key, in);
                a = ACCOUNTS.get(v(in, "id"));
                check(a != null && v(in, "tokenL").equals(a.tokenL), "tokenL已失效");
                // The YP SDK binds its (type 0) accounts here too: any account without a phone may bind one.
                check(a.phone == null, "账号已绑定");
                checkPhone(v(in, "phone"));
                check(find(v(in, "phone")) == null, "手机号已被使用");
                checkCode(v(in, "phone"), in);
                a.phone = v(in, "phone");
                a.password = v(in, "password");
                return new JSONObject();
            case "/official/additional/q_info_bt":
                sign(area + "id=" + v(in, "id") + "token=" + v(in, "token") + key, in);
                a = ACCOUNTS.get(v(in, "id"));
                check(a != null && v(in, "token").equals(a.guestToken), "游客凭证无效");
                return new JSONObject().put("type", a.phone != null ? "1" : "0");
            case "/register/identityVerification":
                check("sign".equals(in.optString("sign")), "签名错误");
                check(config.getString("tpf_app_id").equals(call.headers.get("appid")), "appId错误");
                a = ACCOUNTS.get(v(in, "id"));
                check(a != null && v(in, "tokenL").equals(a.tokenL), "tokenL已失效");
                check(!in.optString("realName").isEmpty(), "姓名不能为空");
                a.age = age(in.optString("idCard"));
                a.realName = in.optString("realName");
                a.idCard = in.optString("idCard");
                return new JSONObject();
            case "/official/auxiliary/q_realname":
                sign(area + "id=" + v(in, "id") + "token=" + v(in, "token") + key, in);
                a = auth(in);
                return new JSONObject().put("status", a.idCard != null ? 1 : 0).put("age", a.age);
            case "/official/auxiliary/qActivecode":
                sign(area + "id=" + v(in, "id") + key, in);
                a = auth(in);
                JSONArray list = new JSONArray();
                for (GiftCode code : GIFT_CODES.values()) {
                    if (a.id.equals(code.usedBy)) {
                        list.put(new JSONObject().put("card", code.card).put("cardType", code.cardType)
                                .put("playerId", code.playerId).put("serverId", code.serverId));
                    }
                }
                return new JSONObject().put("list", list);
            case "/official/auxiliary/useActiveCode":
                sign(area + "id=" + v(in, "id") + "card=" + v(in, "card") + key, in);
                a = auth(in);
                GiftCode code = GIFT_CODES.get(v(in, "card"));
                check(code != null, "礼包码不存在");
                synchronized (code) {
                    check(code.usedBy == null, "礼包码已使用");
                    code.usedBy = a.id;
                }
                code.cardType = in.optString("cardType");
                code.playerId = in.optString("playerId");
                code.serverId = in.optString("serverId");
                return new JSONObject();
            default:
                return null;
        }
    }

    /** The "fn" API: headers appId and channelId, signs with tpf_login_app_key, a logged-in token. */
    private JSONObject fn(StandInServer.Call call, JSONObject in) throws Exception {
        String signed = "appId=" + call.headers.get("appid") + "channelId=" + call.headers.get("channelid")
                + "id=" + v(in, "id");
        String key = config.getString("tpf_login_app_key");
        check(config.getString("tpf_app_id").equals(call.headers.get("appid")), "appId错误");
        if (call.path.equals("/fn/phoneNum")) {
            sign(signed + key, in);
            Account a = auth(in);
            return new JSONObject().put("phoneNum", a.phone == null ? "" : a.phone);
        }
        sign(signed + v(in, "phoneNum") + key, in);
        Account a = auth(in);
        String phone = v(in, "phoneNum");
        switch (call.path) {
            case "/fn/fetchPhone":
                checkPhone(phone);
                CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
                return new JSONObject();
            case "/fn/codeCheck":
                checkCode(phone, in);
                return new JSONObject();
            case "/fn/collect":
                checkCode(phone, in);
                Account owner = find(phone);
                check(owner == null || owner == a, "手机号已被使用");
                a.phone = phone;
                return new JSONObject();
            default:
                return null;
        }
    }

    private static JSONObject register(String type, String name, JSONObject in) throws Exception {
        check(!name.isEmpty(), "账号不能为空");
        check("3".equals(type) || !in.optString("password").isEmpty(), "密码不能为空");
        Account a = new Account();
        synchronized (ACCOUNTS) {
            check(find(name) == null, "账号已存在");
            a.id = String.valueOf(NEXT_ID.getAndIncrement());
            a.account = name;
            a.type = type;
            a.password = in.optString("password", null);
            a.phone = "1".equals(type) ? name : null;
            a.guestToken = "3".equals(type) ? UUID.randomUUID().toString() : null;
            ACCOUNTS.put(a.id, a);
        }
        return new JSONObject().put("account", a.account).put("type", type).put("id", a.id);
    }

    /** A login: a new token; the long token is made once; newAccount on the account's first login. */
    private static JSONObject session(Account a) throws Exception {
        boolean first = a.tokenL == null;
        if (first) {
            a.tokenL = UUID.randomUUID().toString();
        }
        a.token = UUID.randomUUID().toString();
        return new JSONObject().put("id", a.id).put("account", a.account).put("token", a.token)
                .put("tokenL", a.tokenL).put("guestToken", a.guestToken).put("newAccount", first);
    }

    /** The account whose name or phone this is. */
    private static Account find(String name) {
        for (Account a : ACCOUNTS.values()) {
            if (name.equals(a.account) || name.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private static Account auth(JSONObject in) throws Refusal {
        Account a = ACCOUNTS.get(v(in, "id"));
        check(a != null && v(in, "token").equals(a.token), "登录已失效");
        return a;
    }

    private static void checkPhone(String phone) throws Refusal {
        check(phone.matches("1\\d{10}"), "手机号格式错误");
    }

    private static void checkCode(String phone, JSONObject in) throws Refusal {
        check(phone != null && v(in, "msgCode").equals(CODES.get(phone)), "验证码错误");
    }

    /** Age from an 18-digit resident ID number whose check digit is right. */
    private static int age(String idCard) throws Refusal {
        check(idCard.matches("\\d{17}[\\dX]"), "身份证号错误");
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        check("10X98765432".charAt(sum % 11) == idCard.charAt(17), "身份证号错误");
        try {
            return Period.between(LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE),
                    LocalDate.now()).getYears();
        } catch (Exception e) {
            throw new Refusal("身份证号错误");
        }
    }

    private static void sign(String signed, JSONObject in) throws Exception {
        check(StandInServer.md5(signed).toUpperCase().equals(in.optString("sign")), "签名错误");
    }

    private static void check(boolean ok, String message) throws Refusal {
        if (!ok) {
            throw new Refusal(message);
        }
    }

    /** A field as the app's string concatenation shows it ("null" when absent). */
    private static String v(JSONObject in, String key) {
        return in.isNull(key) ? "null" : in.optString(key);
    }

    private static String envelope(boolean fn, String code, String message, JSONObject data) throws Exception {
        JSONObject meta = new JSONObject().put(fn ? "errCode" : "errorCode", code)
                .put(fn ? "errMsg" : "errorMessage", message);
        return new JSONObject().put("meta", meta).put("data", data == null ? JSONObject.NULL : data).toString();
    }
}
