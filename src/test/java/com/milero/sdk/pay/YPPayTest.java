/*
 * Robolectric tests for YP payment driven through YPSdk: the pay screen and its method rows, the
 * close confirmation, the H5 pay page and check-pay polling. setUp starts the server, builds a
 * GameActivity, sets PayTask's result status, logs out and inits, so each test begins inited with
 * no user. A proxy listener records every callback, and orders the server received are read back
 * from YpPayApi and PayApi to check what was sent.
 */
package com.milero.sdk.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bytedance.applog.AppLog;
import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.bean.Payinfo;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.manager.LoginManager;
import com.milero.sdk.util.ConfigUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.SharePrefUtil;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.yy.xzwwn.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AccountApi;
import standin.PayApi;
import standin.StandInServer;
import standin.YpApi;
import standin.YpPayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** YP pay as the game drives it from YPSdk: the pay screen, its exit confirmation, the H5 pay page, check pay. */
@RunWith(RobolectricTestRunner.class)
public class YPPayTest {

    /**
     * A CopyOnWriteArrayList, so callbacks added from other threads do not clash with the test
     * reading the list.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final YPSdkListener listener = (YPSdkListener) Proxy.newProxyInstance(YPSdkListener.class.getClassLoader(),
            new Class<?>[]{YPSdkListener.class}, (proxy, method, args) -> {
                // Callbacks with a second argument add it too, e.g. "onPay CODE_SUCCESS cp123",
                // which is the form the tests match.
                calls.add(method.getName() + " " + args[0] + (args.length > 1 ? " " + args[1] : ""));
                return null;
            });
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Reset before each test, so the 9000 set in payScreenPaysWithTheChosenApp does not carry
        // over.
        PayTask.resultStatus = "6001";
        // Logout comes before init so no user is left from an earlier test.
        AccountManager.get().logout();
        init();
    }

    private void init() throws InterruptedException {
        // The count is taken before the call, so the wait also works when a test inits again, as
        // payRowsFollowTheConfig does.
        int before = calls.size();
        YPSdk.get().init(game, new AppInfo(TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_id"),
                TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_key"), false, "1", "", "1.1.4"), listener);
        Wait.until(() -> calls.size() > before);
    }

    private void login() throws InterruptedException {
        String name = "pay" + System.nanoTime() % 100000000;
        TPFUnitySdk.getInstance().register("{type:0,account:'" + name + "',password:'pw1234'}");
        Wait.until(() -> AccountApi.ACCOUNTS.values().stream().anyMatch(a -> name.equals(a.account)));
        // Logs in through LoginManager without the form; the result callback is ignored and
        // isLogin is waited on instead.
        LoginManager.get().doLogin(game, name, "pw1234", 0, LoginManager.LOGIN_TAG_NORMAL, result -> { });
        Wait.until(() -> YPSdk.get().isLogin());
    }

    private static Payinfo payinfo(float amount) {
        Payinfo payinfo = new Payinfo();
        // The clock keeps each order id unique, so lookups in ORDERS by it never hit an earlier
        // order.
        payinfo.setCpOrderId("cp" + System.nanoTime());
        payinfo.setProductId("gem60");
        payinfo.setProductName("Gems");
        payinfo.setAmount(amount);
        payinfo.setServerId(7);
        return payinfo;
    }

    /** YPSdk's pay: the screen it starts, built as the system would. */
    private PayActivity openPay(Payinfo payinfo) {
        YPSdk.get().pay(payinfo);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    /**
     * Adds a resolver entry for the alipays scheme intent, so the package manager reports an app
     * that can handle it.
     */
    private static void installAlipay() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayEntry";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    private static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(ResourceUtil.getId(activity, name));
    }

    private static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    @Test
    public void payScreenPaysWithTheChosenApp() throws Exception {
        login();
        Payinfo unpaid = payinfo(6.5f);
        PayActivity screen = openPay(unpaid);
        assertEquals("充值中心", text(screen, "tv_login_title"));
        assertEquals("Gems", text(screen, "tv_product_name"));
        // For 6.5 the price row reads ¥6.50 but the button reads ¥7; payRowsFollowTheConfig shows
        // 0.5 as ¥0.50 on the button.
        assertEquals("¥6.50", text(screen, "tv_rmb_price"));
        assertEquals("确认支付  ¥7", text(screen, "sure_Pay"));
        assertEquals(View.VISIBLE, view(screen, "ll_wechat_pay").getVisibility());
        assertEquals(View.VISIBLE, view(screen, "ll_ali_pay").getVisibility());
        // cb_select, the first row, is checked when nothing else is stored.
        assertTrue(((RadioButton) view(screen, "cb_select")).isChecked());
        // With no WeChat app the confirm click only toasts; nothing is opened.
        view(screen, "sure_Pay").performClick();
        Wait.idle(100);
        assertEquals("未安装微信应用，请选择其他支付方式。", ShadowToast.getTextOfLatestToast());

        // Alipay answers not paid: the game hears the failure; the order went to /pay/open.php.
        installAlipay();
        view(screen, "ll_ali_pay").performClick();
        Thread.sleep(500);
        view(screen, "sure_Pay").performClick();
        // The screen finishes on confirm, before any pay result arrives.
        assertTrue(screen.isFinishing());
        // The callback and the server's order arrive on their own, so both are waited on; this
        // result status reports CODE_FAIL with "user cancel".
        Wait.until(() -> calls.contains("onPay CODE_FAIL user cancel") && YpPayApi.ORDERS.containsKey(unpaid.getCpOrderId()));
        JSONObject opened = YpPayApi.ORDERS.get(unpaid.getCpOrderId());
        // The order carries pay_type 2 for this row, server id 7, money 6.5 from the float, and
        // the logged-in uid.
        assertEquals("2", opened.getString("pay_type"));
        assertEquals("7", opened.getString("server_id"));
        assertEquals("6.5", opened.getString("money"));
        assertEquals(AccountManager.get().getUid(), opened.getString("user_id"));

        // The choice is remembered; a paid order reaches the game with its order id.
        PayTask.resultStatus = "9000";
        Payinfo paid = payinfo(6.5f);
        screen = openPay(paid);
        // The remembered choice comes back as cb_select2 on the next screen.
        assertTrue(((RadioButton) view(screen, "cb_select2")).isChecked());
        view(screen, "sure_Pay").performClick();
        Wait.until(() -> calls.contains("onPay CODE_SUCCESS " + paid.getCpOrderId()));
    }

    @Test
    public void payRowsFollowTheConfig() throws Exception {
        // put returns the config, so both keys chain; they are off for this init only and restored
        // in finally.
        YpApi.CONFIG.put("wechat_pay", 0).put("ali_pay", 0);
        try {
            init();
        } finally {
            YpApi.CONFIG.put("wechat_pay", 1).put("ali_pay", 1);
        }
        PayActivity screen = openPay(payinfo(0.5f));
        // With both off, the WeChat row is GONE but the Alipay row only INVISIBLE, and cb_select2
        // is checked; the button shows ¥0.50.
        assertEquals(View.GONE, view(screen, "ll_wechat_pay").getVisibility());
        assertEquals(View.INVISIBLE, view(screen, "ll_ali_pay").getVisibility());
        assertTrue(((RadioButton) view(screen, "cb_select2")).isChecked());
        assertEquals("确认支付  ¥0.50", text(screen, "sure_Pay"));

        // Alipay alone hidden: a stored Alipay choice gives way to WeChat.
        SharePrefUtil.putInt("selectIndex", 1);
        YpApi.CONFIG.put("ali_pay", 0);
        try {
            init();
        } finally {
            YpApi.CONFIG.put("ali_pay", 1);
        }
        screen = openPay(payinfo(6f));
        assertTrue(((RadioButton) view(screen, "cb_select")).isChecked());
    }

    @Test
    public void noUserSendsNothing() throws Exception {
        // No login here, so confirming sends no order to either API and the screen stays open.
        installAlipay();
        int orders = PayApi.ORDERS.size() + YpPayApi.ORDERS.size();
        PayActivity screen = openPay(payinfo(6f));
        view(screen, "ll_ali_pay").performClick();
        view(screen, "sure_Pay").performClick();
        Wait.idle(300);
        assertFalse(screen.isFinishing());
        assertEquals(orders, PayApi.ORDERS.size() + YpPayApi.ORDERS.size());
    }

    @Test
    public void closeAndBackAskBeforeLeaving() throws Exception {
        Payinfo payinfo = payinfo(6f);
        PayActivity screen = openPay(payinfo);
        view(screen, "iv_close").performClick();
        // The dialog is shown through the main looper, so it is idled before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_right only dismisses the dialog and keeps the screen open.
        dialog.findViewById(ResourceUtil.getId(screen, "btn_right")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btn_left leaves the screen and reports CODE_CANCEL with the order id.
        dialog.findViewById(ResourceUtil.getId(screen, "btn_left")).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(calls.contains("onPay CODE_CANCEL " + payinfo.getCpOrderId()));
    }

    private PayWebViewActivity openH5(String url, String orderId) {
        return Robolectric.buildActivity(PayWebViewActivity.class,
                PayWebViewActivity.createAppgameWebviewActivityIntent(game, url, "Gems", orderId)).setup().get();
    }

    private static WebView webView(Activity page) {
        // The page's WebView is read as the first child of webviewLayout.
        return (WebView) ((ViewGroup) view(page, "webviewLayout")).getChildAt(0);
    }

    @Test
    public void h5PageReportsByThePageItIsLeftOn() throws Exception {
        PayWebViewActivity page = openH5("http://shop.example/pay.php?order=h5a", "h5a");
        assertEquals("Gems", text(page, "title"));
        assertEquals("http://shop.example/pay.php?order=h5a", shadowOf(webView(page)).getLastLoadedUrl());
        // Loads carry the default referer as an extra header.
        assertEquals(ConfigUtil.defaultRefer(), shadowOf(webView(page)).getLastAdditionalHttpHeaders().get("Referer"));
        // Back on the first page, before any return page, reports CODE_CANCEL.
        page.onBackPressed();
        assertTrue(calls.contains("onPay CODE_CANCEL h5a"));

        // An alert is answered; back with history goes back a page and reports nothing; the return page counts
        // without a query too.
        page = openH5("http://shop.example/pay.php?order=h5c", "h5c");
        WebView web = webView(page);
        // A JsResult with a no-op handler lets the test read whether the alert was confirmed.
        JsResult alert = new JsResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "下单成功", alert);
        assertTrue(alert.getResult());
        // History is pushed before and after the pay_return load so the view can go back; back
        // then calls goBack once and reports nothing for h5c.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/pay_return.php");
        shadowOf(web).pushEntryToHistory(web.getUrl());
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(calls.stream().anyMatch(c -> c.endsWith(" h5c")));
        // Leaving by strategy_layout_back after pay_return, with no query, reports CODE_SUCCESS.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/pay_return.php");
        view(page, "strategy_layout_back").performClick();
        assertTrue(calls.contains("onPay CODE_SUCCESS h5c"));

        // With Toutiao reporting on, leaving on the success page asks the order's status and reports it.
        YpPayApi.markPaid("h5b");
        // YPSdk.get() is shared between tests, so the flag is reset in finally.
        YPSdk.get().ishasUsedJrtt = true;
        try {
            page = openH5("http://shop.example/pay.php?order=h5b", "h5b");
            web = webView(page);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/pay_return.php?order=h5b");
            view(page, "strategy_layout_back").performClick();
            assertTrue(page.isFinishing());
            assertTrue(calls.contains("onPay CODE_SUCCESS h5b"));
            // The purchase event is matched as a whole argument array: "Gems", count 1, "¥", true
            // and 0.0.
            Wait.until(() -> AppLog.CALLS.stream().anyMatch(c -> Arrays.equals(c,
                    new Object[]{"onEventPurchase", null, "Gems", null, 1, null, "¥", true, 0.0})));
        } finally {
            YPSdk.get().ishasUsedJrtt = false;
        }
    }

    /** Runs the main looper over that many 5 s poll intervals. */
    private static void polls(int count) throws InterruptedException {
        // Each round moves the main looper 5 s ahead and then gives the HTTP answer 60 ms to come
        // back.
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Wait.idle(60);
        }
    }

    @Test
    public void checkPayPollsUntilPaidOrOutOfTries() throws Exception {
        Payinfo paid = payinfo(6f);
        YPSdk.get().checkPay(paid);
        // Two polls while unpaid send no callback; after markPaid one more poll ends with
        // CODE_SUCCESS.
        polls(2);
        assertFalse(calls.stream().anyMatch(c -> c.startsWith("onCheckPay")));
        YpPayApi.markPaid(paid.getCpOrderId());
        polls(1);
        Wait.until(() -> calls.contains("onCheckPay CODE_SUCCESS " + paid.getCpOrderId()));

        Payinfo unpaid = payinfo(6f);
        YPSdk.get().checkPay(unpaid);
        // Within 30 intervals the unpaid order runs out of tries with CODE_FAIL; the count of two
        // shows each order is reported once.
        polls(30);
        assertTrue(calls.contains("onCheckPay CODE_FAIL " + unpaid.getCpOrderId()));
        assertEquals(2, calls.stream().filter(c -> c.startsWith("onCheckPay")).count());
    }
}
