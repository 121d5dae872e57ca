// Stand-in for the YP account calls (/user/register.php, /user/id_auth.php, /user/send_code.php): part of the
// YP stand-in (YpApi hands these paths on). It registers YP users, records real-name checks and keeps the codes
// it "sent" (CODES, read by tests as from an SMS gateway).
package standin;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class YpAccountApi {

    /** The last code sent to each phone number by /user/send_code.php. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private static final Random RANDOM = new Random();
    private static final String[] CODE_TYPES = {"register", "login", "bind_phone", "unbind_phone", "reset_passwd",
            "forget_passwd"};

    private YpAccountApi() {
    }

    /** A new YP user for an account name (the TPF account the app registered first). */
    static String register(YpApi api, Map<String, String> in) throws Exception {
        api.checkSign(in);
        String name = in.getOrDefault("name", "");
        YpApi.check(!name.isEmpty() && !"null".equals(name), "账号不能为空");
        YpApi.check(!in.getOrDefault("passwd", "").isEmpty(), "密码不能为空");
        YpApi.User user = new YpApi.User();
        user.user_name = name;
        user.user_phone = name.matches("1\\d{10}") ? name : "";
        user.is_bindphone = user.user_phone.isEmpty() ? 0 : 1;
        synchronized (YpApi.USERS) {
            YpApi.check(!YpApi.USERS.containsKey(name), "账号已存在");
            user.user_id = String.valueOf(YpApi.NEXT_ID.getAndIncrement());
            YpApi.USERS.put(name, user);
        }
        return YpApi.ret(0, "注册成功").toString();
    }

    /**
     * Two callers with different fields: the dialogs send app_id, user_id, id_number, real_name (signed) and
     * read ret/msg; RealnameView sends appId, id, name, codeId, phone (unsigned) and reads code/message.
     */
    static String idAuth(YpApi api, Map<String, String> in) throws Exception {
        if (!in.containsKey("appId")) {
            api.checkSign(in);
            verify(in.get("user_id"), in.get("real_name"), in.get("id_number"));
            return YpApi.ret(0, "实名认证成功").toString();
        }
        try {
            YpApi.check(api.config.getString("yp_app_id").equals(in.get("appId")), "appId错误");
            YpApi.check(in.getOrDefault("phone", "").matches("1\\d{10}"), "手机号码错误");
            verify(in.get("id"), in.get("name"), in.get("codeId"));
            return new JSONObject().put("code", "0").put("message", "实名认证成功").toString();
        } catch (YpApi.Refusal refusal) {
            return new JSONObject().put("code", "1").put("message", refusal.getMessage()).toString();
        }
    }

    static String sendCode(YpApi api, Map<String, String> in) throws Exception {
        api.checkSign(in);
        String phone = in.getOrDefault("phone", "");
        YpApi.check(phone.matches("1\\d{10}"), "手机号码错误");
        YpApi.check(Arrays.asList(CODE_TYPES).contains(in.get("type")), "未知类型");
        CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return YpApi.ret(0, "发送成功").toString();
    }

    /** Marks the user verified when the name is given and the ID number's check digit is right. */
    private static void verify(String userId, String realName, String idCard) throws Exception {
        YpApi.User user = YpApi.user(u -> u.user_id.equals(userId));
        YpApi.check(user != null, "用户不存在");
        YpApi.check(realName != null && !realName.isEmpty(), "姓名不能为空");
        YpApi.check(idCard != null && idCard.matches("\\d{17}[\\dXx]"), "身份证号码错误");
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        YpApi.check("10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17)), "身份证号码错误");
        user.is_idauth = 1;
    }
}
