/*
 * Robolectric tests that drive YP login the way the game does: init with an app key, the login
 * form shown by UserActivity, quick login and logout, checked through a proxy listener that
 * records each callback in order. setUp starts the server, grants two permissions and builds a
 * GameActivity; most tests then call init() so AccountManager starts with no user and no saved
 * accounts. Accounts are made through TPFUnitySdk.register, and each step that finishes on another
 * thread is waited on with Wait.until before it is asserted.
 */
package com.milero.sdk.cp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.config.HttpConstants;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.db.DBAccount;
import com.milero.sdk.lib.nohttp.rest.RequestQueue;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.user.UserViewEnum;
import com.milero.sdk.util.ConfigUtil;
import com.milero.sdk.util.ResourceUtil;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.yy.xzwwn.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.AccountApi;
import standin.StandInServer;
import standin.YpApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** YPSdk as the game drives it: init, the login screen, quick login, logout. */
@RunWith(RobolectricTestRunner.class)
public class YPSdkTest {

    /**
     * Each callback as "method firstArg"; tests index into it, so after init() entry 0 is the init
     * result and later entries follow in call order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Only second arguments, such as the UserInfo from onLogin; a cancelled login adds null here.
     */
    private final List<Object> users = new ArrayList<>();
    /**
     * A dynamic proxy implements every YPSdkListener method at once; each call records args[0], so
     * every listener method it serves takes at least one argument.
     */
    private final YPSdkListener listener = (YPSdkListener) Proxy.newProxyInstance(YPSdkListener.class.getClassLoader(),
            new Class<?>[]{YPSdkListener.class}, (proxy, method, args) -> {
                calls.add(method.getName() + " " + args[0]);
                if (args.length > 1) {
                    users.add(args[1]);
                }
                return null;
            });
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        // Starts the server whose YpApi and AccountApi maps the tests read and change.
        StandInServer.start();
        // Both permissions are granted before the activity is set up, so any check during setup
        // finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Inits with the configured app id and the given key, then waits for the first callback; a
     * refused key also ends the wait, with CODE_FAIL.
     */
    private void init(String appKey) throws InterruptedException {
        YPSdk.get().init(game, new AppInfo(TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_id"), appKey, false,
                "1", "", "1.1.4"), listener);
        Wait.until(() -> !calls.isEmpty());
    }

    /** Init with the app's key, starting with no user and no saved accounts. */
    private void init() throws InterruptedException {
        init(TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_key"));
        // Clearing the user and then each saved account row means the form opens empty and the
        // account list later counts only what the test adds.
        AccountManager.get().logout();
        for (String name : AccountManager.get().getAccounts()) {
            new DBAccount(game).deleteContacterByUserName(name);
        }
    }

    /** An account registered with the TPF account stand-in. */
    private static String register(String password) throws InterruptedException {
        // The name comes from the nanosecond clock mod 10^8, e.g. 1234567890123 gives yp67890123,
        // so several registrations in one test get different names.
        String name = "yp" + System.nanoTime() % 100000000;
        // The account and password are spliced into the JSON text, e.g.
        // {type:0,account:'yp67890123',password:'pw1234'}.
        TPFUnitySdk.getInstance().register("{type:0,account:'" + name + "',password:'" + password + "'}");
        // register returns before the request completes, so this waits until the server's account
        // map holds the name.
        Wait.until(() -> AccountApi.ACCOUNTS.values().stream().anyMatch(a -> name.equals(a.account)));
        return name;
    }

    /** The login screen as UserActivity shows it for LoginView. */
    private UserActivity form() {
        // Built straight from createIntent, so YPSdk.login is never called and no login callback
        // is waited on.
        return Robolectric.buildActivity(UserActivity.class, UserActivity.createIntent(game, UserViewEnum.LoginView))
                .setup().get();
    }

    private static void submit(UserActivity screen, String name, String password) {
        ((EditText) view(screen, "et_account")).setText(name);
        ((EditText) view(screen, "et_password")).setText(password);
        // Only the btn_enter click sends the login; setting the fields alone sends nothing.
        view(screen, "btn_enter").performClick();
    }

    private void login(UserActivity screen, String name, String password) throws InterruptedException {
        submit(screen, name, password);
        // Checking the user name as well as isLogin matters when a login follows another: in
        // savedAccountsArePrefilledAndListed isLogin is already true, so only the name proves the
        // second login landed.
        Wait.until(() -> YPSdk.get().isLogin() && name.equals(AccountManager.get().getUser().getUser_name()));
    }

    /** YPSdk's login: the UserActivity it starts, built as the system would. */
    private UserActivity openLogin() {
        YPSdk.get().login();
        // login() only starts an intent here, so the next started intent is taken and built into a
        // running UserActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    private static <T extends View> T view(Activity activity, String name) {
        return view(activity.getWindow().getDecorView(), name);
    }

    private static <T extends View> T view(View root, String name) {
        // Ids are found by resource name at run time through ResourceUtil, which is why the tests
        // name views by string.
        return root.findViewById(ResourceUtil.getId(root.getContext(), name));
    }

    @Test
    public void initAppliesTheServerConfig() throws Exception {
        // ali_pay is off for this init only and put back in finally, so later tests get the
        // default config even if init throws.
        YpApi.CONFIG.put("ali_pay", 0);
        try {
            init();
        } finally {
            YpApi.CONFIG.put("ali_pay", 1);
        }
        assertEquals("[onInit CODE_SUCCESS]", calls.toString());
        // With ali_pay served as 0, the WeChat row still shows, the Alipay row is hidden and
        // getAliPayType reads 2 from the served config.
        assertTrue(ConfigUtil.isShowWechatPay());
        assertFalse(ConfigUtil.isShowAliPay());
        assertEquals(2, ConfigUtil.getAliPayType());
    }

    @Test
    public void initFailsOnARefusedRequest() throws Exception {
        // A refused key gives CODE_FAIL and leaves no app config stored.
        init("wrong_key");
        assertEquals("[onInit CODE_FAIL]", calls.toString());
        assertNull(YPSdk.get().getAppInfo().getAppConfigInfo());
    }

    /**
     * Both failure kinds reach onFailed: an unserved path gives 404, and an answer whose onSucceed
     * throws comes back to onFailed with its 200 code, giving got as failed 404, succeed, failed
     * 200.
     */
    @Test
    public void anUnservedPathOrAnAnswerTheCallerCannotReadReachesItAsAFailure() throws Exception {
        List<String> got = new ArrayList<>();
        HttpListener<String> listener = new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                got.add("succeed");
                throw new IllegalStateException("unreadable: " + response.get());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                got.add("failed " + response.getHeaders().getResponseCode());
            }
        };
        // Replacing conf.php with gone.php in the init URL points the request at a path the server
        // does not serve.
        RequestHelper.createRequest(HttpConstants.INIT().replace("conf.php", "gone.php"), new HashMap<>(), "", game, listener);
        Wait.until(() -> got.size() == 1);
        // The empty parameter map makes onSucceed run and throw; the same response then reaches
        // onFailed, which is why the wait is for three entries.
        RequestHelper.createInitRequest(game, new HashMap<>(), "", listener);
        Wait.until(() -> got.size() == 3);
        assertEquals("[failed 404, succeed, failed 200]", got.toString());
    }

    @Test
    public void loginScreenLogsInARegisteredAccount() throws Exception {
        init();
        String name = register("pw1234");
        UserActivity screen = openLogin();
        submit(screen, name, "pw1234");
        // Entry 0 is the init result, so a second entry means the login callback has come.
        Wait.until(() -> calls.size() > 1);
        assertEquals("onLogin CODE_SUCCESS", calls.get(1));
        UserInfo user = (UserInfo) users.get(0);
        // The user id handed to the game is the one the server stored for this name.
        assertEquals(YpApi.USERS.get(name).user_id, user.getUser_id());
        assertEquals(name, user.getUser_name());
        // A successful login finishes the form on its own.
        assertTrue(screen.isFinishing());
        // getLMZHUser keeps the account name that just logged in, the one later offered for quick
        // login.
        assertEquals(name, AccountManager.get().getLMZHUser().getAccount());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        init();
        String name = register("pw1234");
        UserActivity screen = openLogin();
        submit(screen, name, "pw9999");
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing before the server's message arrives.
        Wait.until(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        // Only the init result is recorded: a wrong password sends no onLogin and the form stays
        // open.
        assertEquals("[onInit CODE_SUCCESS]", calls.toString());
    }

    @Test
    public void savedAccountsArePrefilledAndListed() throws Exception {
        init();
        String first = register("pw1111");
        String second = register("pw2222");
        login(form(), first, "pw1111");
        // The two logins are kept over a second apart; the form then prefills the later one.
        Thread.sleep(1100);
        login(form(), second, "pw2222");
        // An anonymous DBAccount subclass reads the raw pss column through its m_SQLite field, to
        // check that the stored value is non-empty and does not contain the plain password.
        String stored = new DBAccount(game) {
            String password() {
                Cursor cursor = m_SQLite.rawQuery("select pss from tab_account where strName = ?", new String[]{second});
                cursor.moveToFirst();
                return cursor.getString(0);
            }
        }.password();
        assertFalse(stored.isEmpty() || stored.contains("pw2222"));

        UserActivity screen = form();
        assertEquals(second, ((EditText) view(screen, "et_account")).getText().toString());
        assertEquals("pw2222", ((EditText) view(screen, "et_password")).getText().toString());
        // The pulldown opens a popup whose list holds both saved accounts; row 1 holds the earlier
        // account, and clicking it fills that name and password back in.
        view(screen, "iv_pulldown_icon").performClick();
        ListView list = view(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "lv_account_list");
        assertEquals(2, list.getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(first, ((EditText) view(screen, "et_account")).getText().toString());
        assertEquals("pw1111", ((EditText) view(screen, "et_password")).getText().toString());
    }

    @Test
    public void quickLoginShowsTheSwitchPanel() throws Exception {
        init();
        String name = register("pw1234");
        login(openLogin(), name, "pw1234");
        // Logging out of AccountManager alone keeps the saved account, so the next YPSdk.login
        // logs in with it and starts no form.
        AccountManager.get().logout();
        YPSdk.get().login();
        Wait.until(() -> YPSdk.get().isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Entries so far: 0 init, 1 first login, 2 quick login; the switch click adds 3.
        assertEquals("onLogin CODE_SUCCESS", calls.get(2));
        View panel = game.getWindow().getDecorView();
        // The switch panel appears on the game's own window after the login, so its views are
        // waited for on that decor view.
        Wait.until(() -> view(panel, "swit") != null);
        assertEquals(name, ((TextView) view(panel, "name")).getText().toString());
        // Clicking swit logs out at once and opens the login form, told apart by its viewenum
        // extra.
        view(panel, "swit").performClick();
        assertEquals("onLogout CODE_SUCCESS", calls.get(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserViewEnum.LoginView, next.getSerializableExtra("viewenum"));
    }

    @Test
    public void quickLoginWithAStalePasswordOpensTheForm() throws Exception {
        init();
        String name = register("pw1234");
        login(openLogin(), name, "pw1234");
        AccountManager.get().logout();
        // Changing the server's password makes the saved one stale, so quick login is refused.
        AccountApi.ACCOUNTS.values().stream().filter(a -> name.equals(a.account)).findFirst().get().password = "new";
        YPSdk.get().login();
        Wait.until(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The form opens on the HTTP thread just after the toast is posted.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserViewEnum.LoginView, next.getSerializableExtra("viewenum"));
        // After the refusal nothing is logged in, and the form is left for the user.
        assertFalse(YPSdk.get().isLogin());
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        init();
        String name = register("pw1234");
        login(openLogin(), name, "pw1234");
        YPSdk.get().logout();
        // Logout is reported at once, so the last entry can be read without a wait.
        assertEquals("onLogout CODE_SUCCESS", calls.get(calls.size() - 1));
        assertFalse(YPSdk.get().isLogin());
        assertNull(AccountManager.get().getUser());
    }

    @Test
    public void emptyFieldsShowTheCheckAndSendNothing() throws Exception {
        init();
        UserActivity screen = openLogin();
        // Both fields empty: the first check answers and nothing is sent.
        view(screen, "btn_enter").performClick();
        Wait.idle(300);
        assertEquals("请输入账号或手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) view(screen, "et_account")).setText("tester1");
        Thread.sleep(450);
        view(screen, "btn_enter").performClick();
        Wait.idle(300);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Two toasts and an empty request queue show that neither check sent a request.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, RequestQueue.getPendingCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backCancelsTheLogin() throws Exception {
        init();
        UserActivity screen = openLogin();
        // Back finishes the form and reports CODE_CANCEL with a null user, which the proxy records
        // as users[0].
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals("onLogin CODE_CANCEL", calls.get(1));
        assertNull(users.get(0));
    }

    @Test
    public void wechatAndQqAnswerNotInstalled() throws Exception {
        init();
        UserActivity screen = openLogin();
        // No WeChat or QQ app is installed here, so each row answers with its not-installed toast
        // and starts nothing.
        view(screen, "ll_wechat_login").performClick();
        Wait.idle(100);
        assertEquals("请确认已安装微信客户端", ShadowToast.getTextOfLatestToast());
        Thread.sleep(450);
        view(screen, "ll_qq_login").performClick();
        Wait.idle(100);
        assertEquals("请确认已安装QQ客户端", ShadowToast.getTextOfLatestToast());
    }
}
