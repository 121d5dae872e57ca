/*
 * Robolectric tests that run the SDK's background services after StandInServer.start has been
 * called. Before each test, a GameActivity is built and YPSdk is initialised with a listener that
 * ignores every callback; after each test, the SDK is logged out. login registers an account
 * through TPFUnitySdk, sets or clears its phone in AccountApi.ACCOUNTS, then logs in through
 * LoginManager. The heartbeat test reads YpServiceApi.ALIVE and the views added to the activity
 * window. The token test moves the main looper's clock to drive RefreshTokenService, and the
 * download and install tests check broadcasts and started intents.
 */
package com.milero.sdk.services;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.provider.Settings;

import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.bean.UserLoginRequestInfo;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.manager.InstallGameManager;
import com.milero.sdk.manager.LoginManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.util.DirUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.view.dialog.CommonDialog;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.yy.xzwwn.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import standin.AccountApi;
import standin.StandInServer;
import standin.YpApi;
import standin.YpServiceApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The YP services as the program runs them: after a login, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class YpServicesTest {

    /**
     * Every YPSdkListener method returns null through this proxy, so these tests judge results by
     * server records and SDK state, not by callbacks.
     */
    private final YPSdkListener listener = (YPSdkListener) Proxy.newProxyInstance(YPSdkListener.class.getClassLoader(),
            new Class<?>[]{YPSdkListener.class}, (proxy, method, args) -> null);
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        YPSdk.get().init(game, new AppInfo(TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_id"),
                TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_key"), false, "1", "", "1.1.4"), listener);
    }

    @After
    public void tearDown() {
        // Logging out here means the next test's login starts with no user in AccountManager.
        YPSdk.get().logout();
    }

    /** Logs in a new account registered with the TPF account stand-in, its phone bound or not; returns its YP user id. */
    private String login(boolean phone) throws InterruptedException {
        // The name is "sv" plus the last eight digits of nanoTime. For example, 123456789012 %
        // 100000000 gives "sv56789012". A fresh name keeps accounts left in ACCOUNTS by earlier
        // logins from matching.
        String name = "sv" + System.nanoTime() % 100000000;
        TPFUnitySdk.getInstance().register("{type:0,account:'" + name + "',password:'pw1234'}");
        // Registration finishes asynchronously, so the record must appear in ACCOUNTS before its
        // phone can be changed.
        Wait.until(() -> AccountApi.ACCOUNTS.values().stream().anyMatch(a -> name.equals(a.account)));
        // The phone is "138" plus the name's digits, for example "13856789012", or null for a
        // phoneless account. It is set before the login so the login reads it.
        AccountApi.ACCOUNTS.values().stream().filter(a -> name.equals(a.account))
                .forEach(a -> a.phone = phone ? "138" + name.substring(2) : null);
        LoginManager.get().doLogin(game, name, "pw1234", 0, LoginManager.LOGIN_TAG_NORMAL, ok -> {
        });
        // Both checks are needed: isLogin alone could still be true for the user from the previous
        // login until the new one replaces it.
        Wait.until(() -> YPSdk.get().isLogin() && name.equals(AccountManager.get().getUser().getUser_name()));
        return AccountManager.get().getUid();
    }

    /** The last alive report of the user, as fields. */
    private static List<String> report(String uid) {
        // Keeps the last report whose seventh field is the uid. The size check skips reports too
        // short to have that field. Returns null when none match.
        List<String> found = null;
        for (List<String> fields : YpServiceApi.ALIVE) {
            found = fields.size() > 6 && uid.equals(fields.get(6)) ? fields : found;
        }
        return found;
    }

    @Test
    public void heartbeatReportsUserAndRoleAndShowsTheAnswer() throws Exception {
        // Shortens GameTimeService's static first delay so its first report comes within the waits
        // below.
        GameTimeService.firstDelay = 100;
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not create a service on bindService, so the binder of a created
        // GameTimeService is registered as the answer to binding that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GameTimeService.class),
                Robolectric.buildService(GameTimeService.class).create().get().onBind(null));
        // Every view added to the decor view is kept, so pops can be found by tag after they
        // appear.
        List<View> shown = new ArrayList<>();
        ((ViewGroup) game.getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The role is set before login so the first alive report already carries it.
        YPSdk.get().setRoleInfo(new YPSdk.RoleInfo("s1", "r9", "Hero", "12"));
        try {
            // The notice is posted before login. The finally block clears it so later tests see no
            // notice.
            YpServiceApi.postNotice("您今日已游戏1小时");
            String uid = login(true);
            Wait.until(() -> report(uid) != null);
            // Fields 6 to 10 of a report are uid, server id, role id, role name and level, in the
            // order given to RoleInfo.
            assertEquals(Arrays.asList(uid, "s1", "r9", "Hero", "12"), report(uid).subList(6, 11));
            Wait.until(() -> pop(shown, "MarqueePopView") != null);
            // The title's text is read through its mText field by reflection.
            assertEquals("您今日已游戏1小时", ReflectionHelpers.getField(view(pop(shown, "MarqueePopView"), "title"), "mText"));

            // A phoneless account is told to bind one.
            YPSdk.get().logout();
            login(false);
            Wait.until(() -> pop(shown, "XaiToast") != null);
            assertEquals("游客账号请尽快绑定手机", ((TextView) view(pop(shown, "XaiToast"), "content")).getText().toString());

            // A bound phone and no notice: nothing shows.
            YPSdk.get().logout();
            // With the notice cleared and the list emptied, views from the earlier logins cannot
            // satisfy the null checks below.
            YpServiceApi.postNotice(null);
            shown.clear();
            String third = login(true);
            Wait.until(() -> report(third) != null);
            // Once the report has arrived, a short idle gives any late pop time to appear before
            // asserting that none did.
            Wait.idle(300);
            assertNull(pop(shown, "MarqueePopView"));
            assertNull(pop(shown, "XaiToast"));
        } finally {
            YpServiceApi.postNotice(null);
        }
    }

    /**
     * Returns the first recorded view whose tag equals the given string, or null if there is none.
     */
    private static View pop(List<View> shown, String tag) {
        for (View view : shown) {
            if (tag.equals(view.getTag())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Looks the id up by resource name through ResourceUtil, then searches below root.
     */
    private static <T extends View> T view(View root, String id) {
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    @Test
    public void tokenRefreshSavesTheNewTokenAndShowsExpiryOnce() throws Exception {
        login(false);
        Intent start;
        do { // after the GameTimeService binding
            start = shadowOf(game).getNextStartedService();
        } while (!RefreshTokenService.class.getName().equals(start.getComponent().getClassName()));
        // The service is built from the captured start intent and started with flags 0 and start
        // id 1.
        ServiceController<RefreshTokenService> service = Robolectric.buildService(RefreshTokenService.class, start)
                .create().startCommand(0, 1);
        // The index of the first token issued after this point.
        int issued = YpServiceApi.TOKENS.size();
        // Five minutes of main-looper time make the scheduled refresh run. The new token must then
        // both reach the server list and be saved to SharedPreferences.
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Wait.until(() -> YpServiceApi.TOKENS.size() > issued);
        Wait.until(() -> YpServiceApi.TOKENS.get(issued).equals(AccountManager.get().getTokenFromSharePreference()));

        // The same account logs in on another device: this one's token is no longer the user's.
        String name = AccountManager.get().getUser().getUser_name();
        // A direct login with the same name and password, whose extra carries the TPF id and
        // token, makes the server give the user a new session id, so this device's token no longer
        // matches.
        AccountApi.Account account = AccountApi.ACCOUNTS.values().stream().filter(a -> name.equals(a.account)).findFirst().get();
        String extra = "{\"Id\":\"" + account.id + "\",\"Token\":\"" + account.token + "\"}";
        String token = YpApi.USERS.get(name).session_id;
        RequestHelper.createLogin(null, UserLoginRequestInfo.buildParames(game, name, "pw1234", extra), "login", null);
        Wait.until(() -> !token.equals(YpApi.USERS.get(name).session_id));
        // The next refresh meets the replaced session and shows a CommonDialog with the expiry
        // message.
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("提示", ((TextView) view(dialog, "title")).getText().toString());
        assertEquals("登录已过期，请重新登录", ((TextView) view(dialog, "content")).getText().toString());
        // A further refresh after the dialog must not add a second CommonDialog; the count covers
        // every dialog shown so far.
        int refreshes = YpServiceApi.REFRESHES.get();
        shadowOf(game.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Wait.until(() -> YpServiceApi.REFRESHES.get() > refreshes);
        Wait.idle(200);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonDialog).count());

        // A null intent with start id 2 is what the service gets when restarted after being
        // killed.
        service.get().onStartCommand(null, 0, 2); // a sticky restart
        YPSdk.get().logout();
        // Logging out stops RefreshTokenService through the activity.
        assertEquals(RefreshTokenService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void downloadSavesTheFileAndReportsIt() throws Exception {
        // The file is deleted first so the first run must fetch it rather than find it.
        File file = new File(DirUtil.getDownloadDir(), "game.apk");
        file.delete();
        // Receivers are registered before the service runs so no broadcast is lost.
        List<Intent> progress = receive(DownloadService.ACTION_DOWNLOAD_PROGRESS);
        List<Intent> success = receive(DownloadService.ACTION_DOWNLOAD_SUCCESS);
        Intent start = new Intent(game, DownloadService.class)
                .putExtra("url", TPFSdk.getInstance().getTpfSdkConfigParam("yp_host") + "/download/game.apk");
        // handleIntent runs the download on the test thread. Idling the main looper then delivers
        // the queued broadcasts.
        Robolectric.buildIntentService(DownloadService.class, start).create().handleIntent();
        shadowOf(game.getMainLooper()).idle();
        assertFalse(progress.isEmpty());
        assertEquals(1, success.size());
        assertEquals(file.getAbsolutePath(), success.get(0).getStringExtra("filePath"));
        // The saved bytes must equal what the server serves for that path.
        assertEquals(YpServiceApi.file("/download/game.apk"), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // Already there: reported at once, nothing fetched.
        int progressCount = progress.size();
        // Same intent again: the file now exists, so only a success is expected and no progress.
        Robolectric.buildIntentService(DownloadService.class, start).create().handleIntent();
        shadowOf(game.getMainLooper()).idle();
        assertEquals(progressCount, progress.size());
        assertEquals(2, success.size());
        assertEquals(file.getAbsolutePath(), success.get(1).getStringExtra("filePath"));

        // A file the server does not have: the failure is reported.
        List<Intent> fail = receive(DownloadService.ACTION_DOWNLOAD_FAIL);
        // putExtra replaces the url on the reused intent.
        start.putExtra("url", TPFSdk.getInstance().getTpfSdkConfigParam("yp_host") + "/download/gone.apk");
        Robolectric.buildIntentService(DownloadService.class, start).create().handleIntent();
        shadowOf(game.getMainLooper()).idle();
        assertEquals(1, fail.size());
        // The failed download adds no success.
        assertEquals(2, success.size());
    }

    @Test
    public void installAsksForUnknownSourcesThenOpensTheApk() throws Exception {
        String path = new File(DirUtil.getDownloadDir(), "game.apk").getAbsolutePath();
        ShadowActivity screen = shadowOf(game);
        // installApk first asks, in an AlertDialog, for permission to install from unknown
        // sources; the positive button opens the settings screen.
        InstallGameManager.get().installApk(path);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(game.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings;
        // Requests are queued in order, so earlier activity starts are skipped until the settings
        // request.
        do { // after the start-up permission request
            settings = screen.getNextStartedActivityForResult();
        } while (!Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(settings.intent.getAction()));
        assertEquals("package:com.yy.xzwwn", settings.intent.getDataString());

        // Granting installs before returning the result shows that the install goes ahead on the
        // package manager's answer, even though the result code is RESULT_CANCELED.
        shadowOf(game.getPackageManager()).setCanRequestPackageInstalls(true);
        screen.receiveResult(settings.intent, Activity.RESULT_CANCELED, null); // what the settings screen answers
        Intent install = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is shared as a content URI through the file provider, with read permission
        // granted to the receiving app.
        assertEquals(Uri.parse("content://com.yy.xzwwn.fileprovider/download/game.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void startUpPermissionsReachDeviceUtil() {
        // The request made during activity setup, with request code 0x2107 (8455), asks for
        // storage write and phone state.
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(0x2107, request.requestCode);
        assertEquals("[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + ", " + Manifest.permission.READ_PHONE_STATE + "]",
                Arrays.toString(request.requestedPermissions));
        int granted = PackageManager.PERMISSION_GRANTED;
        // isPermission becomes true only when both results are granted; one denial turns it back
        // to false.
        game.onRequestPermissionsResult(0x2107, request.requestedPermissions, new int[]{granted, granted});
        assertTrue(YPSdk.get().isPermission);
        game.onRequestPermissionsResult(0x2107, request.requestedPermissions, new int[]{granted, PackageManager.PERMISSION_DENIED});
        assertFalse(YPSdk.get().isPermission);
    }

    /**
     * Registers a receiver on the application for the action and returns the list it fills as
     * broadcasts arrive. The receiver is never unregistered, so the list keeps growing for the
     * rest of the test.
     */
    private List<Intent> receive(String action) {
        List<Intent> got = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }
}
