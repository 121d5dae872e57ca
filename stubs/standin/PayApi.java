// Stand-in for the TPF pay (order) API: part of the stand-in server (see StandInServer). It makes and keeps
// the orders; an order stays not paid until a test's own call to markPaid pays it. Its `extra` is what the
// app hands to the WeChat / Alipay stand-ins (their own answer is not paid either, unless a test sets it).
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayApi implements StandInServer.Api {
    /** The pay key this server shares with the app (tpf_sdk.config "tpf_pt_key"). */
    private static final String PT_KEY = "test_pt_key";
    /** The WeChat app (tpf_sdk.config "WX_APP_ID") and merchant, and the Alipay app, this server bills through. */
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String WX_PARTNER_ID = "1900000001";
    private static final String WX_MCH_KEY = "standin_wx_mch_key";
    private static final String ALI_APP_ID = "2021000000000001";
    private static final String ALI_KEY = "standin_ali_key";

    /** Every order made, by order id: the fields the query answers carry, plus account, app_id and created (ms). */
    public static final Map<String, JSONObject> ORDERS = new LinkedHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A test's own call: the order was paid (status 1) and its goods can be sent (can_send 1). */
    public static synchronized void markPaid(String orderId) throws Exception {
        ORDERS.get(orderId).put("status", 1).put("can_send", 1);
    }

    @Override
    public String answer(StandInServer.Call call) throws Exception {
        switch (call.path) {
            case "/pre_buy_request":
                return preBuy(call);
            case "/query_order":
            case "/confirm_order":
                return order(call, "/confirm_order".equals(call.path));
            case "/query_order_list":
                return orderList(call);
            default:
                return null;
        }
    }

    private static String preBuy(StandInServer.Call call) throws Exception {
        String account = call.param("account");
        String appId = call.param("app_id");
        String itemId = call.param("item_id");
        String payId = call.param("pay_id");
        String pfId = call.param("pf_id");
        String pkId = call.param("pk_id");
        String total = call.param("total_price");
        if (!signed(call, "account=" + account + "&app_id=" + appId + "&item_id=" + itemId + "&pay_id=" + payId
                + "&pf_id=" + pfId + "&pk_id=" + pkId + "&total_price=" + total + "&")) {
            return fail(1, "sign error");
        }
        int amount;
        try {
            amount = Integer.parseInt(total);
        } catch (NumberFormatException e) {
            return fail(2, "total_price is not an amount in fen");
        }
        String orderId = String.valueOf(System.currentTimeMillis() * 1000 + SEQ.incrementAndGet() % 1000);
        JSONObject order = new JSONObject()
                .put("order_id", orderId).put("item_name", call.param("item_name")).put("item_id", itemId)
                .put("total_price", total).put("item_price", call.param("item_price"))
                .put("item_count", call.param("item_count")).put("cp_param", call.param("cp_param"))
                .put("status", 0).put("can_send", 0)
                .put("account", account).put("app_id", appId).put("created", System.currentTimeMillis());
        synchronized (PayApi.class) {
            ORDERS.put(orderId, order);
        }
        JSONObject extra = new JSONObject().put("Amount", amount).put("InputPayMethod", pkId);
        if ("wechat".equals(pfId)) {
            extra.put("appid", WX_APP_ID).put("partnerid", WX_PARTNER_ID).put("prepayid", "wx" + orderId)
                    .put("package", "Sign=WXPay").put("noncestr", UUID.randomUUID().toString().replace("-", ""))
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            extra.put("sign", md5("appid=" + WX_APP_ID + "&noncestr=" + extra.getString("noncestr")
                    + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID + "&prepayid=" + extra.getString("prepayid")
                    + "&timestamp=" + extra.getString("timestamp") + "&key=" + WX_MCH_KEY));
        } else {
            String biz = new JSONObject().put("out_trade_no", orderId).put("subject", call.param("item_name"))
                    .put("total_amount", String.format("%d.%02d", amount / 100, amount % 100)).toString();
            String info = "app_id=" + ALI_APP_ID + "&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&method=alipay.trade.app.pay&sign_type=MD5";
            extra.put("orderinfo", info + "&sign=" + md5(info + ALI_KEY));
        }
        return new JSONObject().put("retcode", 0).put("msg", "success").put("order_id", orderId)
                .put("extra", extra.toString()).toString();
    }

    /** query_order answers the order; confirm_order marks a paid order's goods sent (can_send 0). */
    private static synchronized String order(StandInServer.Call call, boolean confirm) throws Exception {
        String orderId = call.param("order_id");
        if (!signed(call, "order_id=" + orderId + "&")) {
            return fail(1, "sign error");
        }
        JSONObject order = ORDERS.get(orderId);
        if (order == null) {
            return fail(2, "no such order");
        }
        if (confirm) {
            if (order.getInt("status") == 0) {
                return fail(3, "order not paid");
            }
            order.put("can_send", 0);
        }
        return new JSONObject().put("retcode", 0).put("msg", "success").put("order", order).toString();
    }

    /** The account's orders of the last pre_hours hours; query_status "1" keeps only paid ones. */
    private static synchronized String orderList(StandInServer.Call call) throws Exception {
        String account = call.param("account");
        String appId = call.param("app_id");
        String hours = call.param("pre_hours");
        String status = call.param("query_status");
        if (!signed(call, "app_id=" + appId + "&account=" + account + "&pre_hours=" + hours
                + "&query_status=" + status + "&")) {
            return fail(1, "sign error");
        }
        long since;
        try {
            since = System.currentTimeMillis() - Long.parseLong(hours) * 3600000L;
        } catch (NumberFormatException e) {
            return fail(2, "pre_hours is not a number");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : ORDERS.values()) {
            if (order.getString("account").equals(account) && order.getString("app_id").equals(appId)
                    && order.getLong("created") >= since && (!"1".equals(status) || order.getInt("status") != 0)) {
                found.add(order);
            }
        }
        return new JSONObject().put("retcode", 0).put("msg", "success").put("order", new JSONArray(found)).toString();
    }

    /** sign = MD5(signString + MD5(tpf_pt_key)), as the app signs. */
    private static boolean signed(StandInServer.Call call, String signString) throws Exception {
        return md5(signString + md5(PT_KEY)).equalsIgnoreCase(call.param("sign"));
    }

    private static String fail(int retcode, String msg) throws Exception {
        return new JSONObject().put("retcode", retcode).put("msg", msg).toString();
    }

    private static String md5(String text) throws Exception {
        return StandInServer.md5(text).toUpperCase();
    }
}
