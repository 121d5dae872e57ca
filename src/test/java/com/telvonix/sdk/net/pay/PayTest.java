/*
 * Runs the pay jobs of TPFUnitySdk against PayApi on the StandInServer and against WeChat and
 * Alipay classes whose static fields set the answer they give. A job pre-orders, pays through
 * WeChat or Alipay, then queries, lists or confirms the order. Every result comes back through the
 * callback added in setUp, which stores [name, data] pairs; next waits for the first pair with a
 * given name, removes it and parses its data, so results of one name are taken oldest first. setUp
 * makes both payment answers a user cancel, and a test that wants a successful payment switches
 * the answer before paying.
 */
package com.telvonix.sdk.net.pay;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.alipay.sdk.app.PayTask;
import com.reyun.tracking.sdk.Tracking;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.xzwwn.Wait;
import com.yy.xzwwn.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.PayApi;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TPF pay jobs driven from TPFUnitySdk against the pay server, WeChat and Alipay stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Single-quoted JSON left open at the end, so prePay can add PayMethod, AutoPay and the
     * closing brace; CpExtra is itself a JSON string, stored by the server as cp_param and
     * returned as CpExtra.
     */
    private static final String ORDER = "{'ProductName':'Gems','ProductId':'gem60','ProductDesc':'60 gems',"
            + "'Amount':'600','CpExtra':'{\"CpOrderId\":\"cp1\"}'";
    /**
     * A CopyOnWriteArrayList, because callbacks may be added while next iterates over the list and
     * removes from it.
     */
    private final List<String[]> calls = new CopyOnWriteArrayList<>();
    private final TPFUnitySdk sdk = TPFUnitySdk.getInstance();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Robolectric.buildActivity(GameActivity.class).setup();
        sdk.addCallback((name, data) -> calls.add(new String[]{name, data}));
        // WeChat is reported installed and both answers default to a cancel, which gives the "11
        // user cancel" result the pay tests expect first.
        WXAPIFactory.wxAppInstalled = true;
        WXAPIFactory.payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        PayTask.resultStatus = "6001";
    }

    /** Waits for the next callback of that name and takes it. */
    private JSONObject next(String name) throws Exception {
        // Matches by name only, and calls of other names stay in the list for later next calls.
        Wait.until(() -> calls.stream().anyMatch(c -> c[0].equals(name)));
        for (String[] call : calls) {
            if (call[0].equals(name)) {
                // Removing the call means two results with the same name are returned one per next
                // call.
                calls.remove(call);
                return new JSONObject(call[1]);
            }
        }
        // Fails the test with the name if no matching call is left after the wait.
        throw new AssertionError(name);
    }

    /** Pre-orders (paying at once if autoPay) and returns the 47 answer's Extra. */
    private JSONObject prePay(String payMethod, boolean autoPay) throws Exception {
        // With "2" and true, the order becomes ORDER + ",'PayMethod':'2','AutoPay':'1'}".
        sdk.prePay(ORDER + ",'PayMethod':'" + payMethod + "','AutoPay':'" + (autoPay ? 1 : 0) + "'}");
        JSONObject result = next("OnCommonResult");
        // A successful pre-order gives 47 with the PrePay key, while prePayErrors shows -4 and 48
        // for failures.
        assertEquals("47", result.getString("ErrorCode"));
        assertEquals("CommonEventKey_PrePay", result.getString("CommonEventKey"));
        return result.getJSONObject("Extra");
    }

    /** The activity WeChat started with its answer, as WeChat starts it. */
    private void weChatAnswers() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each WeChat answer
        // is used once.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), started.getComponent().getClassName());
        // Building the entry activity with that intent delivers the answer, and the activity must
        // finish itself at once.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get().isFinishing());
    }

    private void assertPay(String code, String msg, String orderId) throws Exception {
        JSONObject result = next("OnPayResult");
        assertEquals(code, result.getString("ErrorCode"));
        assertEquals(msg, result.getString("ErrorMsg"));
        assertEquals(orderId, result.getString("OrderId"));
    }

    @Test
    public void prePayMakesAnOrder() throws Exception {
        JSONObject order = prePay("2", false);
        String orderId = order.getString("OrderId");
        // The server's record is keyed by the order id that the SDK received.
        JSONObject kept = PayApi.ORDERS.get(orderId);
        // status 0 is the unpaid state; in ordersQueryListAndConfirm, a query reports 1 after
        // markPaid and 2 after confirm.
        assertEquals(0, kept.getInt("status"));
        assertEquals("{\"CpOrderId\":\"cp1\"}", kept.getString("cp_param"));
        assertEquals(TPFLogin.getInstance().getUserId(), kept.getString("account"));
        // Extra inside the answer is a JSON string, so it is parsed again to read Amount 600.
        assertEquals(600, new JSONObject(order.getString("Extra")).getInt("Amount"));
    }

    @Test
    public void prePayErrors() throws Exception {
        // With no ProductDesc and no PayMethod, the pre-order is answered with -4.
        sdk.prePay("{'ProductName':'Gems','ProductId':'gem60','Amount':'600'}");
        JSONObject result = next("OnCommonResult");
        assertEquals("-4", result.getString("ErrorCode"));
        // For Amount "six", 48 carries the server's code 2 and message "fail" as SdkErrCode and
        // SdkErrMsg.
        sdk.prePay("{'ProductName':'Gems','ProductId':'gem60','ProductDesc':'60 gems','Amount':'six','PayMethod':'2'}");
        result = next("OnCommonResult");
        assertEquals("48", result.getString("ErrorCode"));
        assertEquals("CommonEventKey_PrePay", result.getString("CommonEventKey"));
        assertEquals("2", result.getString("SdkErrCode"));
        assertEquals("fail", result.getString("SdkErrMsg"));
        // The server answers the '%' that reaches its query unencoded with an error page, not JSON.
        sdk.prePay("{'ProductName':'Gems +10%','ProductId':'gem60','ProductDesc':'60 gems','Amount':'600','PayMethod':'2'}");
        assertEquals("48", next("OnCommonResult").getString("ErrorCode"));
    }

    @Test
    public void weChatPay() throws Exception {
        // Counting from the current size keeps the check right whatever SENT already holds.
        int sent = WXAPIFactory.SENT.size();
        String orderId = prePay("1", true).getString("OrderId");
        Wait.until(() -> WXAPIFactory.SENT.size() > sent);
        // The prepayId sent to WeChat is the order id with a "wx" prefix, for example "wx123" for
        // order 123.
        assertEquals("wx" + orderId, ((PayReq) WXAPIFactory.SENT.get(sent)).prepayId);
        weChatAnswers();
        assertPay("11", "user cancel", orderId);

        // In the second round the order is placed without paying, the WeChat answer is switched to
        // OK, and the returned Extra is paid with PayMethod set.
        JSONObject order = prePay("1", false);
        WXAPIFactory.payErrCode = BaseResp.ErrCode.ERR_OK;
        order.put("PayMethod", "1");
        sdk.pay(order.toString());
        // Gives pay time to start WeChat, because weChatAnswers reads the started-activity queue
        // without waiting.
        Wait.idle(100);
        weChatAnswers();
        assertPay("10", "pay successfully", order.getString("OrderId"));
    }

    @Test
    public void weChatResultRelay() throws Exception {
        String orderId = prePay("1", true).getString("OrderId");
        // The first started activity is taken off the queue and left unanswered, so the loop below
        // sends its own answers for this pending order.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each row holds the WeChat errCode, the expected ErrorCode and the expected ErrorMsg: 0
        // gives 10 "pay successfully", and every other code gives 11 with its own message.
        String[][] answers = {{"0", "10", "pay successfully"}, {"-2", "11", "user cancel"},
                {"-3", "11", "sent failed"}, {"-4", "11", "auth denied"}, {"-5", "11", "unsupport"},
                {"-6", "11", "sent ban"}, {"-1", "11", "error comm"}};
        for (String[] answer : answers) {
            // The stub_wx_resp_* extras make up the response that the entry activity hands on,
            // with type 5 in every row.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                    .putExtra("stub_wx_resp_type", 5)
                    .putExtra("stub_wx_resp_err_code", Integer.parseInt(answer[0]))
                    .putExtra("stub_wx_resp_err_str", "answer " + answer[0]);
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
            JSONObject result = next("OnPayResult");
            assertEquals(answer[1], result.getString("ErrorCode"));
            assertEquals(answer[2], result.getString("ErrorMsg"));
            // SdkErrCode passes WeChat's raw code through, and every answer is tied to the one
            // pending order.
            assertEquals(answer[0], result.getString("SdkErrCode"));
            assertEquals(orderId, result.getString("OrderId"));
        }
    }

    @Test
    public void aliPay() throws Exception {
        // With resultStatus 6001 from setUp, the cancel result arrives with no further step,
        // unlike WeChat, which needs its answer activity.
        String orderId = prePay("2", true).getString("OrderId");
        assertPay("11", "user cancel", orderId);
        // The order string handed to PayTask contains the order id.
        assertTrue(PayTask.ORDERS.get(PayTask.ORDERS.size() - 1).contains(orderId));

        JSONObject order = prePay("2", false);
        // "9000" makes the next Alipay answer a success.
        PayTask.resultStatus = "9000";
        order.put("PayMethod", "2");
        sdk.pay(order.toString());
        assertPay("10", "pay successfully", order.getString("OrderId"));
        // The analytics read Amount and InputPayMethod from the server's extra.
        assertTrue(Tracking.CALLS.stream().anyMatch(c -> Arrays.equals(c,
                new Object[]{"setPayment", order.optString("OrderId"), "2", "CNY", 6f})));

        // PayMethod "0" is the channel's pay, which this product has not.
        int sent = PayTask.ORDERS.size() + WXAPIFactory.SENT.size();
        // pay still returns true while isSupportMethod("pay") is false; neither outlet count grows
        // and no OnPayResult arrives.
        assertTrue(sdk.pay(order.put("PayMethod", "0").toString()));
        assertFalse(TPFPay.getInstance().isSupportMethod("pay"));
        Wait.idle(300);
        assertEquals(sent, PayTask.ORDERS.size() + WXAPIFactory.SENT.size());
        assertFalse(calls.stream().anyMatch(c -> c[0].equals("OnPayResult")));
    }

    @Test
    public void ordersQueryListAndConfirm() throws Exception {
        String orderId = prePay("2", false).getString("OrderId");
        // Not paid: re-queried twice, 2 s apart, then reported pending.
        long start = SystemClock.uptimeMillis();
        sdk.queryOrder("{'OrderId':'" + orderId + "'}");
        // Each poll moves the main Looper on by 2 s, which runs the delayed re-queries until a
        // callback arrives.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return calls.size() > 0;
        });
        // SystemClock follows Robolectric's clock, so this measures advanced time: two re-queries
        // 2 s apart need at least 4000 ms.
        assertTrue(SystemClock.uptimeMillis() - start >= 4000);
        JSONObject result = next("OnCommonResult");
        assertEquals("49", result.getString("ErrorCode"));
        // 49 with Status 0 is the pending report given after the re-queries.
        assertEquals("0", result.getJSONObject("Extra").getString("Status"));

        // markPaid changes the server record, so the next query reports Status 1 without the
        // re-query delay.
        PayApi.markPaid(orderId);
        sdk.queryOrder("{'OrderId':'" + orderId + "'}");
        result = next("OnCommonResult");
        assertEquals("CommonEventKey_QueryOrder", result.getString("CommonEventKey"));
        JSONObject order = result.getJSONObject("Extra");
        assertEquals("1", order.getString("Status"));
        assertEquals("gem60", order.getString("ProductId"));
        assertEquals("600", order.getString("Amount"));
        assertEquals("{\"CpOrderId\":\"cp1\"}", order.getString("CpExtra"));

        // Lists this user's orders, and the one just paid comes first.
        sdk.queryOrderList("{'UserId':'" + TPFLogin.getInstance().getUserId() + "','Time':'1'}");
        result = next("OnCommonResult");
        assertEquals("49", result.getString("ErrorCode"));
        assertEquals("CommonEventKey_QueryOrderList", result.getString("CommonEventKey"));
        assertEquals(orderId, result.getJSONArray("Extra").getJSONObject(0).getString("OrderId"));

        // Confirming a paid order answers 51, and the query after it shows Status 2.
        sdk.confirmOrder("{'OrderId':'" + orderId + "'}");
        result = next("OnCommonResult");
        assertEquals("51", result.getString("ErrorCode"));
        assertEquals(orderId, result.getJSONObject("Extra").getString("OrderId"));
        sdk.queryOrder("{'OrderId':'" + orderId + "'}");
        assertEquals("2", next("OnCommonResult").getJSONObject("Extra").getString("Status"));
    }

    @Test
    public void unknownOrders() throws Exception {
        // Order "404" is not on the server: the query answers 50, and confirm answers 52.
        sdk.queryOrder("{'OrderId':'404'}");
        JSONObject result = next("OnCommonResult");
        assertEquals("50", result.getString("ErrorCode"));
        assertEquals("404", result.getJSONObject("Extra").getString("OrderId"));
        sdk.confirmOrder("{'OrderId':'404'}");
        assertEquals("52", next("OnCommonResult").getString("ErrorCode"));
        // Goods of an order not paid are not confirmed either.
        sdk.confirmOrder("{'OrderId':'" + prePay("2", false).getString("OrderId") + "'}");
        assertEquals("52", next("OnCommonResult").getString("ErrorCode"));
    }
}
