/*
 * Robolectric tests of YPUser, driven as the OnlySDK host drives it. hostCreatesThePlugin resets
 * shared static state, creates the plug-in and waits for channel init. It then logs out and
 * deletes every stored account, so no login carries over between tests. Results the plug-in
 * reports are read as strings from OnlySDK.RESULTS in arrival order, such as "init 1 ...", "login
 * 0 ...", "login 1 <json>" and "logout".
 */
package com.zallazo.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.LogRequestInfo;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.db.DBAccount;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.util.ResourceUtil;
import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.yy.xzwwn.Wait;
import com.zallazo.sdk.analytics.ODManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import standin.AccountApi;
import standin.StandInServer;
import standin.YpApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** YPUser as the OnlySDK host drives it: created on the host's activity, then login, logout, role info. */
@RunWith(RobolectricTestRunner.class)
public class YPUserTest {
    private Activity activity;
    private YPUser user;

    @Before
    public void hostCreatesThePlugin() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        OnlySDK.getInstance().init(activity, 7);
        // OnlySDK is a singleton and may still have channelInit set from an earlier test. Clearing
        // it makes the wait below depend on this test's plug-in.
        OnlySDK.getInstance().channelInit = false;
        OnlySDK.RESULTS.clear();
        ODManager.isSubmit = true;  // the host registered the device already
        user = new YPUser();
        // Runs the main looper until channelInit turns true, failing after ten seconds.
        Wait.until(() -> OnlySDK.getInstance().channelInit);
        AccountManager.get().logout();
        // Deletes from the local database every account that AccountManager lists, so accounts
        // from earlier tests are gone.
        for (String name : AccountManager.get().getAccounts()) {
            new DBAccount(activity).deleteContacterByUserName(name);
        }
    }

    @Test
    public void creatingItInitsYpOnTheHostsActivityAndTheHostReportsInit() {
        assertSame(activity, YPSdk.get().getGameActivity());
        assertEquals(Collections.singletonList("init 1 check init suc"), OnlySDK.RESULTS);
    }

    @Test
    public void loginResultsReachTheHostAndLogoutLogsOut() throws Exception {
        // nanoTime modulo 100000000 leaves at most eight digits after "zl", so the name is fresh
        // on each run and does not clash with accounts the server already holds.
        String name = "zl" + System.nanoTime() % 100000000;
        // Registers through TPFUnitySdk with loose JSON (unquoted keys, single quotes), then waits
        // until the server has recorded the account.
        TPFUnitySdk.getInstance().register("{type:0,account:'" + name + "',password:'pw1234'}");
        Wait.until(() -> AccountApi.ACCOUNTS.values().stream().anyMatch(a -> name.equals(a.account)));
        // Clearing the results from registration makes index 0 the first login result.
        OnlySDK.RESULTS.clear();

        // Backing out of the login screen must be reported as failure code 0 with CODE_CANCEL.
        openLogin().onBackPressed();
        assertEquals("login 0 CODE_CANCEL", OnlySDK.RESULTS.get(0));

        // A second login opens a fresh screen. The reply to the enter click arrives off the main
        // thread, so the test waits for a second result.
        UserActivity screen = openLogin();
        ((EditText) screen.findViewById(ResourceUtil.getId(screen, "et_account"))).setText(name);
        ((EditText) screen.findViewById(ResourceUtil.getId(screen, "et_password"))).setText("pw1234");
        screen.findViewById(ResourceUtil.getId(screen, "btn_enter")).performClick();
        Wait.until(() -> OnlySDK.RESULTS.size() > 1);
        // After the "login 1 " prefix the result is JSON; its userId must equal the id the server
        // assigned to that name.
        JSONObject data = JSONObject.parseObject(
                OnlySDK.RESULTS.get(1).substring("login 1 ".length()));
        assertEquals(YpApi.USERS.get(name).user_id, data.getString("userId"));
        assertEquals(name, data.getString("userName"));

        // Index 2 is read without any wait, so logout must report synchronously.
        user.logout();
        assertEquals("logout", OnlySDK.RESULTS.get(2));
        assertFalse(YPSdk.get().isLogin());
    }

    @Test
    public void submitExtraDataSetsTheHeartbeatRoleAndOnlyThreeMethodsAreSupported() {
        UserExtraData role = new UserExtraData();
        role.setServerID("s1");
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        user.submitExtraData(role);
        // The heartbeat request must end with server, role id, role name and level from the
        // submitted role, tab-separated, with a trailing tab.
        assertTrue(LogRequestInfo.buildAliveRequestInfo(activity).endsWith("\ts1\tr1\tHero\t12\t"));

        // Only these three methods are supported; exit, switchLogin and pay must answer false.
        for (String method : Arrays.asList("login", "logout", "submitExtraData")) {
            assertTrue(method, user.isSupportMethod(method));
        }
        for (String method : Arrays.asList("exit", "switchLogin", "pay")) {
            assertFalse(method, user.isSupportMethod(method));
        }
    }

    /** YPUser's login: the UserActivity it starts, built as the system would. */
    private UserActivity openLogin() {
        // Robolectric records the started intent instead of launching it, so the UserActivity is
        // built from that intent.
        user.login();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }
}
