/*
 * Robolectric tests that click through the YP account screens and dialogs as a player would, after
 * StandInServer.start has been called. setUp builds a GameActivity and inits YPSdk with a listener
 * that records each callback as "method firstArg" in calls and each non-null second argument as a
 * UserInfo in users. It then waits for the first callback. The helpers open UserActivity from
 * captured intents, find the visible view with a given id, and click after the 500 ms guard. Tests
 * then compare toasts, users, YpApi.USERS and AccountApi.ACCOUNTS. tearDown turns both real-name
 * switches in YpApi.CONFIG back to 0.
 */
package com.milero.sdk.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.util.ResourceUtil;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.yy.xzwwn.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AccountApi;
import standin.StandInServer;
import standin.YpApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The YP account screens, clicked as a player would, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    /**
     * Shared by all tests in the class and seeded from nanoTime. Each phone or account name
     * increments it, so names differ within a run.
     */
    private static long serial = System.nanoTime() % 1000000L;
    /**
     * Lists that are safe to share across threads, since callbacks may add entries while
     * Wait.until polls them from the test thread.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<UserInfo> users = new CopyOnWriteArrayList<>();
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        YPSdk.get().init(game, new AppInfo(TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_id"),
                TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_key"), false, "1", "", "1.1.4"),
                (YPSdkListener) Proxy.newProxyInstance(YPSdkListener.class.getClassLoader(),
                        new Class<?>[]{YPSdkListener.class}, (proxy, method, args) -> {
                            // Entries read like "onLogin CODE_SUCCESS". Any non-null second
                            // argument is taken to be the logged-in UserInfo.
                            calls.add(method.getName() + " " + args[0]);
                            if (args.length > 1 && args[1] != null) {
                                users.add((UserInfo) args[1]);
                            }
                            return null;
                        }));
        // Waiting for the init callback makes calls[0] the init result, so a later login is
        // calls[1].
        Wait.until(() -> !calls.isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        // Tests that set these switches to 1 rely on this reset to leave other tests without
        // real-name checks.
        YpApi.CONFIG.put("id_auth", 0).put("id_auth_pay", 0);
    }

    private UserActivity open(UserViewEnum view) {
        // startActivity only records the intent under Robolectric, so the screen is built from the
        // recorded intent.
        game.startActivity(UserActivity.createIntent(game, view));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    /** The named view on the screen in front (the views of hidden screens stay in the layout). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(Activity activity, String name) {
        // Breadth-first search from the decor view: children are appended to the list as it is
        // walked. The first match that is visible through all its ancestors is returned, which
        // skips same-id views of hidden screens.
        int id = ResourceUtil.getId(activity, name);
        List<View> all = new ArrayList<>();
        all.add(activity.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v.getId() == id && v.isShown()) {
                return (T) v;
            }
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) {
                all.add(((ViewGroup) v).getChildAt(j));
            }
        }
        return null;
    }

    private static void type(Activity activity, String name, String text) {
        ((EditText) shown(activity, name)).setText(text);
    }

    /** Clicks after the screens' double-tap guard (500 ms) has passed. */
    private static void click(Activity activity, String name) throws InterruptedException {
        // 510 ms is just past the 500 ms guard, so the click is not dropped as a double tap.
        Thread.sleep(510);
        shown(activity, name).performClick();
    }

    private static String text(Activity activity, String name) {
        return ((TextView) shown(activity, name)).getText().toString();
    }

    private static void toast(String text) throws InterruptedException {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String phone() {
        // The serial is padded to eight digits. For example, serial 42 becomes 43 and gives
        // "13900000043".
        return "139" + String.format("%08d", ++serial);
    }

    /** An account of the TPF account server, as its phone registration leaves it. */
    private static void tpfAccount(String phone, String password) {
        // Fills the record with an id of "t" plus the phone, type "1", and an MD5 hex password, so
        // tests can look it up with ACCOUNTS.get("t" + phone).
        AccountApi.Account a = new AccountApi.Account();
        a.id = "t" + phone;
        a.account = phone;
        a.phone = phone;
        a.type = "1";
        a.password = EncryptUtils.encryptMD5ToString(password);
        AccountApi.ACCOUNTS.put(a.id, a);
    }

    private void login(String account, String password) throws InterruptedException {
        UserActivity screen = open(UserViewEnum.LoginView);
        type(screen, "et_account", account);
        type(screen, "et_password", password);
        // A new UserInfo in users marks the login callback. The last one must carry the account
        // just entered.
        int before = users.size();
        click(screen, "btn_enter");
        Wait.until(() -> users.size() > before);
        assertEquals(account, users.get(users.size() - 1).getUser_name());
    }

    @Test
    public void quickAndAccountRegisterLogIn() throws Exception {
        UserActivity screen = open(UserViewEnum.LoginView);
        // Quick register fills the fields itself: six lowercase letters and an eight-character
        // password.
        click(screen, "tv_quick_register");
        String account = text(screen, "et_account");
        assertTrue(account.matches("[a-z]{6}") && text(screen, "et_password").length() == 8);
        click(screen, "btn_enter");
        Wait.until(() -> !users.isEmpty());
        // Index 1 because index 0 is the init callback awaited in setUp.
        assertEquals("onLogin CODE_SUCCESS", calls.get(1));
        assertEquals(account, users.get(0).getUser_name());
        assertTrue(YpApi.USERS.containsKey(account));
        assertTrue(screen.isFinishing());
        // Quick register also saves a screenshot, named with the "account_" prefix, to the
        // external pictures folder.
        File[] shots = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(shots.length > 0 && shots[0].getName().startsWith("account_"));

        screen = open(UserViewEnum.LoginView);
        click(screen, "tv_account_register");
        // Switching to account registration leaves the account field empty.
        assertEquals("", text(screen, "et_account"));
        // serial is incremented here and reused unchanged in the check below.
        type(screen, "et_account", "acc" + (++serial));
        type(screen, "et_password", "secret1");
        click(screen, "btn_enter");
        Wait.until(() -> users.size() == 2);
        assertEquals("acc" + serial, users.get(1).getUser_name());
    }

    @Test
    public void registerRefusalsShowTheScreensMessage() throws Exception {
        UserActivity screen = open(UserViewEnum.LoginView);
        click(screen, "tv_account_register");
        type(screen, "et_account", "acc" + (++serial));
        type(screen, "et_password", "12345");
        // The agreement box is unticked first to get the refusal, then ticked again. The next
        // refusal is for the five-character password.
        click(screen, "cb_select");
        click(screen, "btn_enter");
        toast("请勾选同意用户协议");
        click(screen, "cb_select");
        click(screen, "btn_enter");
        toast("请输入6~32位密码");
        type(screen, "et_password", "123456");
        click(screen, "btn_enter");
        Wait.until(() -> !users.isEmpty());
        screen = open(UserViewEnum.LoginView);
        click(screen, "tv_account_register");
        // The same serial as the account just registered, so the server refuses it as a duplicate
        // and users stays at one.
        type(screen, "et_account", "acc" + serial);
        type(screen, "et_password", "123456");
        click(screen, "btn_enter");
        toast("账号已存在");
        assertEquals(1, users.size());
    }

    @Test
    public void phoneRegisterWithCodeAndCountdown() throws Exception {
        UserActivity screen = open(UserViewEnum.LoginView);
        click(screen, "tv_phone_register");
        String phone = phone();
        type(screen, "et_phone", phone);
        click(screen, "btn_find_account_pas");
        toast("请求验证码成功！");
        Button send = shown(screen, "btn_find_account_pas");
        // Sending a code disables the button and starts a countdown. One second of main-looper
        // time moves it from 59 to 58.
        assertEquals("重新发送 (59S)", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送 (58S)", send.getText().toString());

        String code = AccountApi.CODES.get(phone);
        type(screen, "et_passwd", "secret1");
        // The wrong code is chosen to differ from the real one whatever that is.
        type(screen, "et_verifyvode", code.equals("000000") ? "111111" : "000000");
        click(screen, "btn_register");
        toast("验证码错误");
        type(screen, "et_verifyvode", code);
        click(screen, "btn_register");
        Wait.until(() -> !users.isEmpty());
        assertEquals(phone, users.get(0).getUser_name());
        assertEquals(1, YpApi.USERS.get(phone).is_bindphone);
        // Two more seconds of main-looper time bring the button back to its first label and enable
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() throws Exception {
        String phone = phone();
        tpfAccount(phone, "oldpass1");
        UserActivity screen = open(UserViewEnum.LoginView);
        // On the login screen this id opens the reset screen. On the reset screen the same id
        // requests the code.
        click(screen, "btn_find_account_pas");
        assertEquals("重置密码", text(screen, "tv_login_title"));
        type(screen, "et_account", phone);
        type(screen, "et_mobile", phone);
        click(screen, "btn_find_account_pas");
        toast("请求验证码成功！");
        type(screen, "et_verifyvode", AccountApi.CODES.get(phone));
        type(screen, "et_password", "newpass1");
        click(screen, "btn_enter");
        toast("修改成功");
        // After the reset the login screen is in front again. The server now holds the MD5 of the
        // new password, and a login with it succeeds.
        Wait.until(() -> shown(screen, "tv_quick_register") != null);
        assertEquals(EncryptUtils.encryptMD5ToString("newpass1"), AccountApi.ACCOUNTS.get("t" + phone).password);
        login(phone, "newpass1");
    }

    @Test
    public void setPasswordForTheLoggedInAccount() throws Exception {
        String phone = phone();
        tpfAccount(phone, "oldpass1");
        login(phone, "oldpass1");
        UserActivity screen = open(UserViewEnum.SetPasswordView);
        assertEquals("设置密码", text(screen, "tv_login_title"));
        type(screen, "et_password", "short");
        click(screen, "btn_enter");
        toast("请输入6~32位密码");
        type(screen, "et_password", "newpass2");
        click(screen, "btn_enter");
        toast("设置成功");
        Wait.until(screen::isFinishing);
        assertEquals(EncryptUtils.encryptMD5ToString("newpass2"), AccountApi.ACCOUNTS.get("t" + phone).password);
        // The password saved locally for the account is updated too.
        assertEquals("newpass2", AccountManager.get().getPassword(phone));
    }

    /** The last real-name dialog shown. */
    private VerifyRealnameDialog realnameDialog() {
        // Walks every dialog shown so far and keeps the last real-name one, or null if none.
        VerifyRealnameDialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            last = dialog instanceof VerifyRealnameDialog ? (VerifyRealnameDialog) dialog : last;
        }
        return last;
    }

    @Test
    public void realNameDialogAfterLoginAndForGuests() throws Exception {
        // setUp runs again after the switch so the fresh init and login read id_auth as 1, and the
        // dialog appears after login.
        YpApi.CONFIG.put("id_auth", 1);
        setUp();
        String phone = phone();
        tpfAccount(phone, "oldpass1");
        login(phone, "oldpass1");
        VerifyRealnameDialog dialog = realnameDialog();
        assertNotNull(dialog);

        // The guest dialog shows the given tip. Its cancel button logs the user out through the
        // listener.
        VerifyRealnameDialog.showYoukeVerifyDialog(game, "游客请先实名");
        VerifyRealnameDialog guest = realnameDialog();
        assertEquals("游客请先实名", ((TextView) guest.findViewById(ResourceUtil.getId(game, "tips"))).getText().toString());
        guest.findViewById(ResourceUtil.getId(game, "btn_cancel")).performClick();
        assertTrue(calls.contains("onLogout CODE_SUCCESS"));

        ((EditText) dialog.findViewById(ResourceUtil.getId(game, "et_realname"))).setText("张三");
        EditText id = dialog.findViewById(ResourceUtil.getId(game, "et_idcard"));
        // A 10-digit number is refused first. The 18-digit one that differs only in its last
        // character is refused with another message, and the X-ending one is accepted.
        id.setText("1101051949");
        // Dialog buttons keep the same 500 ms guard, so each click waits it out.
        Thread.sleep(510);
        dialog.findViewById(ResourceUtil.getId(game, "btn_confirm")).performClick();
        toast("请输入正确的身份证号码");
        id.setText("110105194912310021");
        Thread.sleep(510);
        dialog.findViewById(ResourceUtil.getId(game, "btn_confirm")).performClick();
        toast("身份证号码错误");
        id.setText("11010519491231002X");
        Thread.sleep(510);
        dialog.findViewById(ResourceUtil.getId(game, "btn_confirm")).performClick();
        toast("实名认证成功");
        assertFalse(dialog.isShowing());
        assertEquals(1, AccountManager.get().getUser().getIs_idauth());
        assertEquals(1, YpApi.USERS.get(phone).is_idauth);
    }

    @Test
    public void payCheckWithNoUserAsksForRealName() throws Exception {
        YpApi.CONFIG.put("id_auth_pay", 1);
        setUp();
        // With no user, showPayVerifyDialog returns true and shows the dialog.
        AccountManager.get().logout();
        assertTrue(VerifyRealnameDialog.showPayVerifyDialog(game));
        assertTrue(realnameDialog().isShowing());
    }

    @Test
    public void realnameViewSubmitsToTheServer() throws Exception {
        String phone = phone();
        tpfAccount(phone, "oldpass1");
        login(phone, "oldpass1");
        // showVerifyRealName starts UserActivity, which is built from the recorded intent.
        AccountManager.get().showVerifyRealName(game);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserActivity screen = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        type(screen, "et_realname", "李四");
        type(screen, "et_idcard", "110101199003070012");
        type(screen, "et_realphone", phone);
        click(screen, "btn_confirm");
        toast("身份证号码错误");
        type(screen, "et_idcard", "110101199003070011");
        click(screen, "btn_confirm");
        toast("实名认证成功");
        assertTrue(screen.isFinishing());
        assertEquals(1, YpApi.USERS.get(phone).is_idauth);
    }

    @Test
    public void agreementPageAndItsBridge() throws Exception {
        // A saved account gives the page's onceAccount call something to return.
        AccountManager.get().saveAccount("9", "saved1", "pw", "1", "saved1", 0);
        UserActivity screen = open(UserViewEnum.LoginView);
        click(screen, "tv_quick_register");
        click(screen, "tv_service_detail");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserWebViewActivity page = Robolectric.buildActivity(UserWebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", text(page, "title"));
        WebView web = (WebView) ((ViewGroup) shown(page, "webviewLayout")).getChildAt(0);
        assertEquals("file:///android_asset/用户协议.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset shows the page loaded is a real file in assets.
        page.getAssets().open("用户协议.html").close();

        // The page's JavaScript bridge is fetched by name and called through reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("jsContent");
        assertEquals(TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_id"), call(bridge, "getAppID"));
        assertTrue(((String) call(bridge, "onceAccount")).contains("\"username\":\"saved1\""));
        assertEquals(TPFDevice.getImei(), call(bridge, "IDFAForWeb"));

        // Links to other sites, and other apps' schemes, open outside the page, for apps that take web links.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/today");
        // The loaded URL is unchanged: the link went to an outside activity rather than into the
        // web view.
        assertEquals("file:///android_asset/用户协议.html", shadowOf(web).getLastLoadedUrl());
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals("https://news.example/today", link.getDataString());
        assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE));
        // A request with another app's scheme is started for a result, also with the browsable
        // category.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "weixin://dl/business");
        assertTrue(shadowOf(page).getNextStartedActivityForResult().intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        call(bridge, "closeWebview");
        assertTrue(page.isFinishing());
    }

    /**
     * Calls a public method with no arguments by name. setAccessible lets the call through when
     * the bridge class itself is not public.
     */
    private static Object call(Object bridge, String name) throws Exception {
        Method method = bridge.getClass().getMethod(name);
        method.setAccessible(true);
        return method.invoke(bridge);
    }
}
