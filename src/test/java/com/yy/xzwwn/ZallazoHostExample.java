/*
 * Prints instead of asserting. Device submission and the user statistic each run on their own
 * thread, which is joined at once because the ODManager calls block. The plug-in is loaded by
 * reflection from its class name, and the test waits for the host's channelInit flag before
 * printing OnlySDK.RESULTS and the H5 game URL. Login, role data, the statistic and logout then
 * follow in that order, and RESULTS is printed again at the end.
 */
package com.yy.xzwwn;

import android.Manifest;
import android.content.Intent;

import com.milero.sdk.user.UserActivity;
import com.telvonix.sdk.unity.GameActivity;
import com.zallazo.sdk.IUser;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.analytics.ODManager;
import com.zallazo.sdk.analytics.ODevice;
import com.zallazo.sdk.analytics.OnlyUserLog;
import com.zallazo.sdk.platform.OnlyPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The OnlySDK host's part, as the aggregator does it (outside the default test run; README): on the game's
 * activity it registers the device with the statistics server, loads the YPUser plug-in by name and calls it,
 * and prints what the plug-in reports and the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class ZallazoHostExample {
    /**
     * Every ODManager call in this class goes to this base URL on StandInServer's port.
     */
    private static final String ONLY_URL = "http://127.0.0.1:" + StandInServer.PORT + "/only";

    @Test
    public void start() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        OnlySDK host = OnlySDK.getInstance();
        // The 7 given here comes back as subChannelId in the device record and in the role log, as
        // ODManagerTest checks.
        host.init(game, 7);
        ODManager stats = ODManager.getInstance();
        ODevice device = stats.collectDeviceInfo(game, 1001, 1, "");
        Thread submit = new Thread(() -> stats.submitDeviceInfo(game, ONLY_URL, device));
        submit.start();
        submit.join();

        // newInstance needs a public no-argument constructor. The wait below ends only once the
        // plug-in's init has set channelInit, so the plug-in must be created first.
        IUser user = (IUser) Class.forName("com.zallazo.sdk.YPUser").newInstance();
        Wait.until(() -> host.channelInit);
        System.out.println("[host] " + OnlySDK.RESULTS + ", H5 game " + OnlyPlatform.getInstance().getH5gameUrl());
        // Login runs only if the plug-in reports support for it; the screen printed is the one
        // login started, else the game activity.
        if (user.isSupportMethod("login")) {
            user.login();
            Wait.idle(500);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            AppLauncher.printScreen(next == null ? game : Robolectric.buildActivity(UserActivity.class, next).setup().get());
        }
        UserExtraData role = new UserExtraData();
        role.setServerID("1");
        role.setRoleID("100");
        role.setRoleName("Hero");
        role.setRoleLevel("1");
        user.submitExtraData(role);
        OnlyUserLog log = new OnlyUserLog();
        log.setOpType(1);
        log.setAppID(1001);
        log.setChannelID(1);
        log.setServerID("1");
        log.setRoleID("100");
        log.setRoleName("Hero");
        log.setRoleLevel("1");
        // The role log carries the same device id that was submitted above.
        log.setDeviceID(device.getDeviceID());
        Thread stat = new Thread(() -> stats.submitUserInfo(game, ONLY_URL, log));
        stat.start();
        stat.join();
        user.logout();
        System.out.println("[host] " + OnlySDK.RESULTS);
    }
}
