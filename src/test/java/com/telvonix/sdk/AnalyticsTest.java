/*
 * Checks how TPFSdk passes login, register, pre-pay, pay and ad results on to the Tracking and
 * AppLog facades, and to the events EventReportTest reads back. Each facade records a call in
 * CALLS as an Object[] of its method name and arguments, and @Before clears these records and
 * EventApi.EVENTS before each test. Amounts arrive in cents and reach Tracking as "19.99" for
 * 1999, under a decimal-comma locale as well. Both facades start in onCreate when the permissions
 * are held, or after the permission result when READ_PHONE_STATE is not held.
 */
package com.telvonix.sdk;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.reyun.tracking.sdk.Tracking;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.unity.GameActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.EventApi;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The analytics facades of tpf_facade.config: Reyun (type 12) and Toutiao (type 5). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
        Tracking.CALLS.clear();
        AppLog.CALLS.clear();
        EventApi.EVENTS.clear();
    }

    @Test
    public void resultsReachReyunAndToutiaoWithTheValuesTheCodeReads() throws Exception {
        // setup() runs the activity through onCreate and onResume.
        Robolectric.buildActivity(GameActivity.class).setup();
        // With the permissions held, both start in the activity's onCreate.
        assertTrue(calls(AppLog.CALLS).toString().contains("init ")
                && calls(Tracking.CALLS).toString().contains("initWithKeyAndChannelId"));
        TPFSdk tpf = TPFSdk.getInstance();
        // Cleared so the list checks below hold only the result calls.
        Tracking.CALLS.clear();
        AppLog.CALLS.clear();

        // Login code 4 gives setLoginSuccessBusiness with user id u1.
        tpf.onLoginResult(4, "success", EventReportTest.login("u1", false));
        // Register passes the Id field, u2, not the Account field.
        tpf.onRegisterResultEx(10010, "注册成功", null, new JSONObject().put("Account", "a2").put("Id", "u2"));
        // The order's Extra is a JSON string; its Amount 1999 becomes "CNY 19.99" in setOrder.
        JSONObject order = new JSONObject().put("OrderId", "o1").put("Extra", "{\"Amount\":1999}");
        tpf.onCommonResultEx(47, "success", "CommonEventKey_PrePay", new JSONObject().put("Extra", order));
        // The pay result reuses order o1 with 1999 cents, so setPayment also reports 19.99; the 1
        // is InputPayMethod.
        tpf.onPayResult(10, "success", payResult(1999, "-", "-"));
        tpf.onAdResult(10031, "rewarded", null,
                new JSONObject().put("AdType", 1).put("AdId", "ad1").put("SdkErrCode", "-1").put("AdResult", "r1"));
        // The ad result is Tracking's fifth call, setEvent event_2.
        assertEquals(Arrays.asList("setLoginSuccessBusiness u1", "setRegisterWithAccountID u2",
                "setOrder o1 CNY 19.99", "setPayment o1 1 CNY 19.99", "setEvent event_2"), calls(Tracking.CALLS));
        // AppLog receives only the register and the purchase, in ¥ with the amount 19.99.
        assertEquals(Arrays.asList("onEventRegister mobile true", "onEventPurchase null null null 1 null ¥ true 19.99"),
                calls(AppLog.CALLS));
        // The ad result is also reported, with the raw "-1" code marked.
        assertEquals("1|ad1|1001|r1", EventReportTest.join(EventReportTest.ctx(
                EventReportTest.received("ad", "adresult", "tpf_-1")), "adtype", "ad", "adclient", "extra"));

        // A failed payment reaches neither facade; it is reported as user event tpf_3000.
        tpf.onPayResult(11, "cancel", payResult(1999, "-2", "cancelled"));
        // Still the five and two calls recorded above.
        assertEquals(5, Tracking.CALLS.size());
        assertEquals(2, AppLog.CALLS.size());
        JSONObject failed = EventReportTest.ctx(EventReportTest.received("user_event", "eventId", "tpf_3000"));
        // SdkErrCode and SdkErrMsg go into extra and str1, and the order id into str2.
        assertEquals("tpf_pay_fail -2 cancelled o1", failed.getString("eventType") + " " + failed.getString("extra")
                + " " + failed.getString("str1") + " " + failed.getString("str2"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void reyunGetsTheAmountsOnADeviceThatWritesADecimalComma() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        JSONObject order = new JSONObject().put("OrderId", "o1").put("Extra", "{\"Amount\":1999}");
        TPFSdk.getInstance().onCommonResultEx(47, "success", "CommonEventKey_PrePay", new JSONObject().put("Extra", order));
        TPFSdk.getInstance().onPayResult(10, "success", payResult(1999, "-", "-"));
        assertTrue(calls(Tracking.CALLS).containsAll(Arrays.asList("setOrder o1 CNY 19.99", "setPayment o1 1 CNY 19.99")));
    }

    @Test
    public void reyunAndToutiaoStartFromTheirActivityListenersAlsoAfterAPermissionResult() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric grants the app all it requests; a request it no longer lists is not held.
        String[] requested = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions;
        // Nulling the entry takes READ_PHONE_STATE off the requested list, so it is not granted.
        requested[Arrays.asList(requested).indexOf(Manifest.permission.READ_PHONE_STATE)] = null;
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // Without the phone-state permission both wait for the answer to their request.
        assertFalse(calls(Tracking.CALLS).toString().contains("initWithKeyAndChannelId"));
        assertFalse(calls(AppLog.CALLS).toString().contains("init "));
        // AppLog still receives onResume while its init waits.
        assertTrue(calls(AppLog.CALLS).contains("onResume " + game.get()));

        // Request code 10111 with a denied answer is enough to start both facades.
        game.get().onRequestPermissionsResult(10111, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The key came from tpf_sdk.config through ReyunProxyApplication (meta-data TPF_PROXY_APPLICATION_NAME).
        assertTrue(calls(Tracking.CALLS).contains("initWithKeyAndChannelId " + app + " test_reyun_app_key 1001"));
        // The last AppLog call is init; its third element is the InitConfig.
        Object[] init = AppLog.CALLS.get(AppLog.CALLS.size() - 1);
        InitConfig config = (InitConfig) init[2];
        // Expects appId 100001, channel 1001, uriConfig 0, and enablePlay and autoStart both true.
        assertEquals("init 100001 1001 0 true true", init[0] + " " + config.appId + " " + config.channel
                + " " + config.uriConfig + " " + config.enablePlay + " " + config.autoStart);

        // Ending the activity sends onPause to AppLog and exitSdk to Tracking.
        game.pause().stop().destroy();
        assertTrue(calls(AppLog.CALLS).contains("onPause " + game.get()));
        assertTrue(calls(Tracking.CALLS).contains("exitSdk"));
    }

    /** A pay result as PluginPaySdk sends it: the order's Extra (pay server extra plus OrderId). */
    private static TPFSdkInfo payResult(int amount, String errCode, String errMsg) throws Exception {
        TPFSdkInfo info = new TPFSdkInfo();
        // Amount is in cents: 1999 is reported as 19.99.
        info.put("Extra", new JSONObject().put("OrderId", "o1").put("InputPayMethod", "1").put("Amount", amount));
        info.put("OrderId", "o1");
        info.put("SdkErrCode", errCode);
        info.put("SdkErrMsg", errMsg);
        return info;
    }

    private static List<String> calls(List<Object[]> calls) {
        List<String> texts = new ArrayList<>();
        for (Object[] call : calls) {
            StringBuilder text = new StringBuilder();
            for (Object part : call) {
                // Joins the parts with single spaces, e.g. {"setOrder", "o1", "CNY", 19.99} gives
                // "setOrder o1 CNY 19.99"; a null part prints as "null".
                text.append(text.length() == 0 ? "" : " ").append(part);
            }
            texts.add(text.toString());
        }
        return texts;
    }
}
