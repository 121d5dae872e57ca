/*
 * Robolectric tests of ODManager against the ZallazoApi handler on StandInServer. They cover
 * collecting device info, submitting it signed, the settings applied from the reply, the init
 * report and the signed role log. startHost resets every static these tests read or the server
 * records, because each of them outlives a test. A request signed with a key other than
 * ZallazoApi.KEY is recorded by nothing and changes nothing. HTTP calls go through offMainThread,
 * which joins the worker thread and then idles the main looper before any assertion.
 */
package com.zallazo.sdk.analytics;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.telvonix.sdk.unity.GameActivity;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.download.OnlyDownLoadHelper;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.utils.XGUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import standin.StandInServer;
import standin.ZallazoApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ODManagerTest {
    private static final String URL = "http://127.0.0.1:" + StandInServer.PORT + "/only";

    private Activity activity;
    /**
     * ODManager is a singleton, so its state persists between tests unless startHost resets it.
     */
    private final ODManager manager = ODManager.getInstance();

    @Before
    public void startHost() throws Exception {
        StandInServer.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        OnlySDK host = OnlySDK.getInstance();
        host.init(activity, 7);
        host.channelInit = false;
        // Requests are signed with this key, which must match the one the server checks.
        host.appKey = ZallazoApi.KEY;
        OnlySDK.RESULTS.clear();
        OnlyDownLoadHelper.CHECKS.clear();
        OnlyPlatform.getInstance().setH5gameUrl(null);
        XGUtils.XSwitch = 0;
        ODManager.isSubmit = false;
        ZallazoApi.DEVICES.clear();
        ZallazoApi.STATS.clear();
        ZallazoApi.gameUrl = null;
        ZallazoApi.shadowType = 0;
        ZallazoApi.updateType = 0;
    }

    /** The HTTP calls are synchronous: callers run them off the main thread. */
    private static void offMainThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
        // Idling after the join runs whatever the worker posted to the main looper, so results
        // posted back are present before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deviceIsCollectedAndSubmittedSignedThenAnnouncementsApplyAndInitIsReported() throws Exception {
        // The device's id, as a real device has one.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // 1001 is the appId and 1 the channelId in what is sent, while the sub channel 7 comes
        // from host.init, not from these arguments.
        ODevice device = manager.collectDeviceInfo(activity, 1001, 1, "");
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals("a1b2c3d4e5f60718", device.getDeviceID());
        // The device record keeps width×height with a multiplication sign, but the request sends
        // width*height with an asterisk.
        assertEquals(metrics.widthPixels + "×" + metrics.heightPixels, device.getDeviceDpi());
        assertEquals(7, device.getSubChannelID());

        // With channel init already done, the reply carries a game URL, shadow type 1 and update
        // type 2, and the submit must apply all three and report init.
        OnlySDK.getInstance().channelInit = true;
        ZallazoApi.gameUrl = "http://h5.example/game";
        ZallazoApi.shadowType = 1;
        ZallazoApi.updateType = 2;
        ZallazoApi.updateUrl = "http://h5.example/app.apk";
        ZallazoApi.packageSign = "0123abcd";
        offMainThread(() -> manager.submitDeviceInfo(activity, URL, device));

        Map<String, String> sent = ZallazoApi.DEVICES.get(0);
        assertEquals("1001", sent.get("appId"));
        assertEquals("a1b2c3d4e5f60718", sent.get("deviceId"));
        assertEquals("7", sent.get("subChannelId"));
        assertEquals("android", sent.get("os"));
        assertEquals(Build.MODEL, sent.get("model"));
        assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, sent.get("resolution"));
        assertEquals("http://h5.example/game", OnlyPlatform.getInstance().getH5gameUrl());
        assertEquals(1, XGUtils.XSwitch);
        // Each update check is recorded as {url, activity, package sign, update type}.
        assertArrayEquals(new Object[]{"http://h5.example/app.apk", activity, "0123abcd", 2},
                OnlyDownLoadHelper.CHECKS.get(0));
        assertEquals(Collections.singletonList("init 1 check init suc"), OnlySDK.RESULTS);
    }

    @Test
    public void initWaitsForTheChannelAndARefusedSignChangesNothing() throws Exception {
        ODevice device = manager.collectDeviceInfo(activity, 1001, 1, "");
        // With a wrong key the reply is refused. Nothing is recorded, no URL is set and isSubmit
        // stays false, so the next submit below still goes through.
        OnlySDK.getInstance().appKey = "not the shared key";
        offMainThread(() -> manager.submitDeviceInfo(activity, URL, device));
        assertTrue(ZallazoApi.DEVICES.isEmpty());
        assertNull(OnlyPlatform.getInstance().getH5gameUrl());
        assertFalse(ODManager.isSubmit);

        OnlySDK.getInstance().appKey = ZallazoApi.KEY;
        // With the right key but no game URL in the reply, the H5 URL is built as base URL +
        // /h5?appId=1001&channelId=1. Update type 0 adds no download check, and no init is
        // reported while channelInit is still false.
        offMainThread(() -> manager.submitDeviceInfo(activity, URL, device));
        assertEquals(URL + "/h5?appId=1001&channelId=1", OnlyPlatform.getInstance().getH5gameUrl());
        assertTrue(OnlyDownLoadHelper.CHECKS.isEmpty());
        assertTrue(OnlySDK.RESULTS.isEmpty());

        OnlySDK.getInstance().channelInit = true;
        // Init is reported only when both the submit and channelInit are done; checkInit covers
        // the case where the channel finishes last.
        manager.checkInit();
        assertEquals(Collections.singletonList("init 1 check init suc"), OnlySDK.RESULTS);
    }

    @Test
    public void roleLogIsSentSigned() throws Exception {
        OnlyUserLog log = new OnlyUserLog();
        log.setOpType(2);
        log.setUserID("u1");
        log.setAppID(1001);
        log.setChannelID(1);
        log.setServerID("s1");
        log.setServerName("Server 1");
        log.setRoleID("r1");
        log.setRoleName("Hero");
        log.setRoleLevel("12");
        log.setMoneyNum(30);
        // opType 2 is sent as type "2" and setMoneyNum(30) as money "30"; subChannelId is again 7
        // from host.init.
        offMainThread(() -> manager.submitUserInfo(activity, URL, log));

        Map<String, String> sent = ZallazoApi.STATS.get(0);
        for (String[] pair : Arrays.asList(new String[]{"userId", "u1"}, new String[]{"serverName", "Server 1"},
                new String[]{"roleId", "r1"}, new String[]{"roleName", "Hero"}, new String[]{"roleLevel", "12"},
                new String[]{"type", "2"}, new String[]{"money", "30"}, new String[]{"subChannelId", "7"})) {
            // The field name is the assertion message, so a failure names the field that differs.
            assertEquals(pair[0], pair[1], sent.get(pair[0]));
        }
    }
}
