/*
 * Turns pay-server JSON replies for pre-order, order query, order list and order confirmation into
 * TPFSdk callbacks, using result codes 47 to 52 or the mapped pre-order error codes. A reply
 * counts as success only when it has HTTP 200 and retcode 0. A successful query whose order status
 * is 0 is not reported while retries remain; instead a main-looper Handler issues the query again
 * after two seconds, and a concurrent per-order counter limits this to two repeats. A successful
 * pre-order can start payment at once through the wechat, alipay or default pay module.
 */
package com.telvonix.sdk.net.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.util.TPFLog;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayResultParse {

    private static final String AUTO_PAY = "1";
    /**
     * Bound to the main looper, so delayed re-queries run on the UI thread no matter which thread
     * parsed the reply.
     */
    @SuppressLint("StaticFieldLeak")
    private static final TimeHandler S_TIME_HANDLER = new TimeHandler(Looper.getMainLooper());
    /**
     * Maps an order id to the number of re-queries already scheduled for it while the order is
     * pending.
     */
    private static final ConcurrentHashMap<String, Integer> QUERY_ORDER_RETRY_MAP = new ConcurrentHashMap<>();

    /**
     * code is the HTTP status. A success reports 47 with the OrderId and Extra, and an autoFlag of
     * "1" then starts payment for that order.
     */
    static void prePayResult(final TPFSdk object, final String resp, final String autoFlag,
                             final int code, final String payWay) {
        try {
            JSONObject json = new JSONObject(resp);
            // A missing retcode defaults to -1, so a 200 reply without one counts as a failure.
            int retcode = json.optInt("retcode", -1);
            if (code == 200 && retcode == 0) {
                JSONObject extra = new JSONObject();
                JSONObject orderInfo = new JSONObject();
                orderInfo.put("OrderId", json.optString("order_id"));
                orderInfo.put("Extra", json.optString("extra"));
                extra.put("Extra", orderInfo);
                // notify success
                object.onCommonResultEx(47,"success",
                        "CommonEventKey_PrePay", extra);
                // auto pay
                autoPay(autoFlag, payWay, orderInfo);
            } else {
                // pre-order fail
                int code_fail = getErrCode(code, retcode);
                // The raw retcode goes back as SdkErrCode, while the result code comes from
                // getErrCode.
                TPFSdkInfo extra = new TPFSdkInfo();
                extra.put("SdkErrMsg", "fail");
                extra.put("SdkErrCode", Integer.toString(retcode));
                object.onCommonResult(code_fail, "fail", "CommonEventKey_PrePay", extra);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "prePay result parse error");
            e.printStackTrace();
            // A body that is not JSON reports 48, the same code as an unmapped failure.
            object.onCommonResult(48, "parse error", "CommonEventKey_PrePay", null);
        }
    }

    /**
     * Any flag other than "1", including null, skips payment. The pay call gets the same OrderId
     * and Extra that the pre-pay callback carried.
     */
    private static void autoPay(final String autoFlag, final String payWay, JSONObject orderInfo) {
        if (AUTO_PAY.equals(autoFlag)) {
            TPFSdkInfo si = new TPFSdkInfo(orderInfo);
            // "1": wechat, "2": alipay, otherwise the default pay
            if ("1".equals(payWay)) {
                TPFPluginPay.getInstance().payWechat(si);
            } else if ("2".equals(payWay)) {
                TPFPluginPay.getInstance().payAli(si);
            } else {
                TPFPay.getInstance().pay(si);
            }
        }
    }

    static void queryOrderResult(final TPFSdk object, final String resp, final int code,
                                 final String orderID) {
        try {
            JSONObject json = new JSONObject(resp);
            // A missing retcode reads as 0 here, unlike in prePayResult, so a 200 reply without
            // one is treated as success; if the "order" object is missing, the next step throws
            // and the parse-failure path reports 50.
            int retcode = json.optInt("retcode");
            String msg = json.optString("msg");
            if (code == 200 && retcode == 0) {
                // query order success
                JSONObject order = json.getJSONObject("order");
                // While retries remain for a pending order, nothing is reported now and the
                // handler issues the query again.
                if (retryQueryOrder(orderID, order.optInt("status"))) {
                    return;
                }
                JSONObject extra = new JSONObject();
                extra.put("Extra", parseOrderJson(order));
                // notify query order success
                object.onCommonResultEx(49, msg,
                        "CommonEventKey_QueryOrder", extra);
            } else {
                // notify query order fail
                object.onCommonResultEx(50, msg,
                        "CommonEventKey_QueryOrder", queryOrderFailExtra(orderID));
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "queryOrder result parse error");
            e.printStackTrace();
            object.onCommonResultEx(50, "parse error", "CommonEventKey_QueryOrder", queryOrderFailExtra(orderID));
        }
    }

    /** The extra of a failed order query: the queried order id alone. */
    static JSONObject queryOrderFailExtra(String orderID) {
        JSONObject orderInfo = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            orderInfo.put("OrderId", orderID);
            extra.put("Extra", orderInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra;
    }

    /**
     * Trace: the first status-0 reply finds no entry, stores 1 and schedules a re-query; the
     * second stores 2 and schedules again; the third sees 2, removes the entry and returns false,
     * so the order is reported with Status "0". Any other status returns false without touching
     * the map.
     */
    private static boolean retryQueryOrder(String orderID, int status) {
        if (status == 0) {
            Integer count = QUERY_ORDER_RETRY_MAP.get(orderID);
            if (count == null) count = 0;
            if (count < 2) {
                QUERY_ORDER_RETRY_MAP.put(orderID, count + 1);
                Message message = Message.obtain();
                message.obj = orderID;
                S_TIME_HANDLER.sendMessageDelayed(message, 2000);
                return true;
            } else {
                QUERY_ORDER_RETRY_MAP.remove(orderID);
                return false;
            }
        }
        return false;
    }

    /**
     * Builds the order list. A success reply without an "order" array gives an empty list.
     */
    static void queryOrderListResult(final TPFSdk object, final String resp, final int code) {
        try {
            JSONObject json = new JSONObject(resp);
            int retcode = json.optInt("retcode");
            String msg = json.optString("msg");
            // Both kinds of failure report 50 with a null extra, unlike a failed single query,
            // which still carries the order id.
            if (code == 200 && retcode == 0) {
                JSONArray ary = json.optJSONArray("order");
                JSONObject extra = new JSONObject();
                JSONArray arr = new JSONArray();
                for (int i = 0; ary != null && i < ary.length(); i++) {
                    arr.put(parseOrderJson(ary.getJSONObject(i)));
                }
                extra.put("Extra", arr);
                // notify query order list success
                object.onCommonResultEx(49, msg,
                        "CommonEventKey_QueryOrderList", extra);
            } else {
                // notify query order list fail
                object.onCommonResult(50, msg,
                        "CommonEventKey_QueryOrderList", null);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "queryOrderList result parse error");
            e.printStackTrace();
            object.onCommonResult(50, "parse error", "CommonEventKey_QueryOrderList", null);
        }
    }

    /**
     * Missing string fields become empty strings and missing numbers become 0. Status is "0" when
     * status is 0, otherwise "1" when can_send is 1, else "2"; for example, status 1 with can_send
     * 0 gives "2", and a missing status gives "0".
     */
    private static JSONObject parseOrderJson(JSONObject json) throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("OrderId", json.optString("order_id"));
        ret.put("ProductName", json.optString("item_name"));
        ret.put("ProductId", json.optString("item_id"));
        ret.put("Amount", json.optString("total_price"));
        ret.put("Price", json.optString("item_price"));
        ret.put("BuyNum", json.optString("item_count"));
        ret.put("CpExtra", json.optString("cp_param"));
        int status = json.optInt("status");
        int can_send = json.optInt("can_send");
        if (status == 0) {
            ret.put("Status", "0");
        } else if (can_send == 1) {
            ret.put("Status", "1");
        } else {
            ret.put("Status", "2");
        }
        return ret;
    }

    static void confirmOrder(final TPFSdk object, final String resp, final int code) {
        try {
            JSONObject json = new JSONObject(resp);
            int retcode = json.optInt("retcode");
            String msg = json.optString("msg");
            if (code == 200 && retcode == 0) {
                TPFSdkInfo extra = new TPFSdkInfo();
                JSONObject order = json.optJSONObject("order");
                // Without an "order" object the success callback still fires, with an empty
                // TPFSdkInfo rather than null.
                if (order != null) {
                    JSONObject orderInfo = new JSONObject();
                    orderInfo.put("OrderId",
                            order.optString("order_id"));
                    orderInfo.put("ProductName",
                            order.optString("item_name"));
                    orderInfo.put("ProductId",
                            order.optString("item_id"));
                    orderInfo.put("Amount",
                            order.optString("total_price"));
                    extra.put("Extra", orderInfo);
                }
                object.onCommonResult(51, msg,
                        "CommonEventKey_ConfirmOrder", extra);
            } else {
                object.onCommonResult(52, msg,
                        "CommonEventKey_ConfirmOrder", null);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "confirmOrder result parse error");
            e.printStackTrace();
            object.onCommonResult(52, "parse error", "CommonEventKey_ConfirmOrder", null);
        }
    }

    /**
     * @return error code
     */
    private static int getErrCode(final int code1, final int code2) {
        // Only HTTP 200 with a retcode from 8 to 13 gets a specific code, 10075 plus the retcode;
        // for example, retcode 10 gives 10085. Any other pair gives 48.
        if (code1 == 200) {
            switch (code2) {
                case 8:
                    return 10083;
                case 9:
                    return 10084;
                case 10:
                    return 10085;
                case 11:
                    return 10086;
                case 12:
                    return 10087;
                case 13:
                    return 10088;
                default:
                    return 48;
            }
        } else {
            return 48;
        }
    }

    /**
     * Each message carries the order id in obj; handling it issues the query again through
     * TPFSinglePay with only OrderId set.
     */
    private static class TimeHandler extends Handler {

        TimeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            String orderID = (String) msg.obj;
            TPFSdkInfo si = new TPFSdkInfo();
            si.put("OrderId", orderID);
            TPFSinglePay.getInstance().queryOrder(si);
        }
    }

}
