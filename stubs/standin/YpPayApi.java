// Stand-in for the YP pay API (/pay/open.php, /pay/status.php), a part of YpApi: it keeps the orders the
// app opens; an order stays not paid until a test's own call to markPaid pays it.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class YpPayApi {

    /** The orders opened, by the game's order id (app_order_id): the parameters received, plus status. */
    public static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();

    private YpPayApi() {
    }

    /** A test's own call: the order was paid (status 200); one paid on the H5 shop need not be opened here. */
    public static void markPaid(String cpOrderId) throws Exception {
        ORDERS.computeIfAbsent(cpOrderId, id -> new JSONObject()).put("status", 200);
    }

    static String open(YpApi api, Map<String, String> in) throws Exception {
        api.checkSign(in);
        String userId = in.getOrDefault("user_id", "");
        YpApi.check(YpApi.USERS.values().stream().anyMatch(user -> user.user_id.equals(userId)), "用户不存在");
        YpApi.check(!in.getOrDefault("app_order_id", "").isEmpty(), "订单号不能为空");
        ORDERS.put(in.get("app_order_id"), new JSONObject(in).put("status", 0));
        return YpApi.ret(0, "").toString();
    }

    static String status(YpApi api, Map<String, String> in) throws Exception {
        YpApi.check(api.config.getString("yp_app_id").equals(in.get("tenant_id")), "tenant_id错误");
        JSONObject order = ORDERS.get(in.getOrDefault("cp_order_id", ""));
        YpApi.check(order != null, "订单不存在");
        return YpApi.ret(0, "").put("status", order.getInt("status")).toString();
    }
}
