/*
 * Robolectric tests that boot the app's Application and the launcher GameActivity, then check
 * TPFUnitySdk as the Unity side sees it. They cover the identity getters against the loaded
 * config, and the getters' fallbacks once config keys are removed. They cover how results are
 * delivered to registered callbacks and to UnityPlayer. They also check that module calls without
 * a plug-in answer false, empty or null and raise no callback. Before each test, startGame starts
 * StandInServer, brings the activity up and registers a listener that records every (name, data)
 * pair in arrival order.
 */
package com.telvonix.sdk.unity;

import android.os.Environment;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.milero.sdk.YPApp;
import com.reyun.tracking.sdk.Tracking;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.module.TPFUser;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TPFUnitySdkTest {

    /**
     * Each entry is {callback name, JSON data} in arrival order. JUnit builds a fresh instance per
     * test method, so the list starts empty in every test.
     */
    private final List<String[]> callbacks = new ArrayList<>();
    private ActivityController<GameActivity> game;
    private TPFUnitySdk sdk;

    @Before
    public void startGame() throws Exception {
        StandInServer.start();
        // setup() runs the activity through create, start and resume, so lifecycle listeners have
        // already run before any assertion.
        game = Robolectric.buildActivity(GameActivity.class).setup();
        sdk = TPFUnitySdk.getInstance();
        sdk.addCallback((name, data) -> callbacks.add(new String[]{name, data}));
    }

    @Test
    public void appBootsWithConfigsProxiesModulesAndFacades() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YPApp);
        // The app's startup must have called the init entry at least once.
        assertFalse(JLibrary.INIT_ENTRY_CALLS.isEmpty());
        // ReyunProxyApplication (meta-data) gave ReyunSDK its key; the Reyun facade's activity
        // listener then started tracking in onCreate.
        boolean reyunStarted = false;
        // Scans every recorded tracking call for the init method whose third element is the
        // configured key; the |= keeps the flag true once any call matches.
        for (Object[] call : Tracking.CALLS) {
            reyunStarted |= "initWithKeyAndChannelId".equals(call[0]) && "test_reyun_app_key".equals(call[2]);
        }
        assertTrue(reyunStarted);
        // The SDK's context must be this very activity instance, not the application.
        assertSame(game.get(), TPFSdk.getInstance().getContext());
        assertTrue(TPFUser.getInstance().isSupportMethod("login"));
        assertTrue(TPFPluginPay.getInstance().isSupportMethod("payWechat"));
        // Driving the rest of the lifecycle makes the pause, stop and destroy listeners run as
        // well.
        game.pause().stop().destroy();
    }

    @Test
    public void identityGettersAnswerTheConfigAndTheirDefaults() {
        assertEquals("1", sdk.getChannelId());
        assertEquals("1001", sdk.getAppID());
        // Key getters are compared with the live config rather than literals, so the test holds
        // whatever key values are configured.
        assertEquals(TPFSdk.getInstance().getTpfConfig().getString("tpf_app_key"), sdk.getAppKey());
        assertEquals(TPFSdk.getInstance().getTpfConfig().getString("tpf_login_app_key"), sdk.getLoginAppKey());
        assertEquals("1001", sdk.getSubChannelID());
        assertEquals("1001", sdk.getAdChannelId());
        assertTrue(sdk.isOfficial());
        assertEquals(10021, sdk.getTpfVersion());
        // The device id is expected to be 33 characters long and the same on every call.
        assertEquals(33, sdk.getDeviceId().length());
        assertEquals(sdk.getDeviceId(), sdk.getDeviceId());
        // Registers the data directory with 1000 blocks in total, 300 free and 250 available. The
        // expected size is the available count times BLOCK_SIZE, so the free count of 300 must not
        // be the one used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        assertEquals(250L * ShadowStatFs.BLOCK_SIZE, sdk.getInternalAvailableSize());
        assertEquals("release", sdk.getEnvironConfig());
        sdk.switchEnv("test");
        assertEquals("test", sdk.getEnvironConfig());
        // Switching back keeps the environment at release for anything that follows.
        sdk.switchEnv("release");

        // Removing keys from the live config exposes each getter's fallback. Channel and app id
        // fall back to "0", key and secret to an empty string, and official to false; keys that
        // are not removed keep their values.
        TPFSdkInfo config = TPFSdk.getInstance().getTpfConfig();
        for (String key : new String[]{"tpf_channel_id", "tpf_app_id", "tpf_app_key", "tpf_app_secret", "tpf_is_official"}) {
            config.remove(key);
        }
        assertEquals("0", sdk.getChannelId());
        assertEquals("0", sdk.getAppID());
        assertEquals("", sdk.getAppKey());
        assertEquals("", sdk.getAppSecret());
        assertFalse(sdk.isOfficial());
    }

    @Test
    public void resultsReachTheCallbackAndUnityUnlessAndroidCallbackIsSet() throws Exception {
        // MESSAGES is static and outlives a test, so it is cleared before any index or size is
        // read.
        UnityPlayer.MESSAGES.clear();
        // The result is raised through TPFSdk. The callback data is JSON holding ErrorCode as a
        // string and ErrorMsg, and the same string is the third element of the Unity message.
        TPFSdk.getInstance().onPwdChangeResult(10040, "ok", null);
        assertEquals(UnityCallbackName.CALLBACK_PWD, callbacks.get(0)[0]);
        JSONObject json = new JSONObject(callbacks.get(0)[1]);
        assertEquals("10040", json.getString("ErrorCode"));
        assertEquals("ok", json.getString("ErrorMsg"));
        assertEquals(callbacks.get(0)[1], UnityPlayer.MESSAGES.get(0)[2]);

        // Once tpf_android_callback is true, the next result still reaches the callback list at
        // index 1, but no second Unity message is sent, so the size stays 1.
        TPFSdk.getInstance().getTpfConfig().put("tpf_android_callback", true);
        sdk.addCallback((name, data) -> callbacks.add(new String[]{name, data}));
        TPFSdk.getInstance().onBindPhoneResult(10120, "bound", null);
        assertEquals(UnityCallbackName.CALLBACK_BIND_PHONE, callbacks.get(1)[0]);
        assertEquals(1, UnityPlayer.MESSAGES.size());
    }

    @Test
    public void modulesWithoutPlugInAnswerUnsupportedAndDebugTurnsLoggingOn() throws Exception {
        // With no plug-in, notch info is this default JSON with no notch and zero height.
        assertEquals("{\"isNotch\":false,\"height\":0}", sdk.getNotchInfo());
        sdk.loadAd(1, "ad");
        sdk.showAd(1, "ad");
        sdk.clickAd("ad");
        assertEquals("", sdk.getAdPosId(1));
        assertFalse(sdk.download("{}"));
        assertFalse(sdk.pauseDownload("{}"));
        assertFalse(sdk.installApk("{}"));
        assertFalse(sdk.scanQRCode("{}"));
        sdk.addPushTags("a", "b");
        sdk.getQQConfig();
        assertFalse(sdk.joinQQGroup());
        assertFalse(sdk.kvSaveGameInfo("{}", 1));
        assertFalse(sdk.kvQueryGameInfo("k"));
        assertFalse(sdk.kvRemoveGameInfo("k"));
        assertFalse(sdk.kvBatchSaveGameInfo("{}", 1));
        sdk.openWeb("http://127.0.0.1/");
        sdk.getWebUrls("{}");
        sdk.getAnnouncements("{}");
        sdk.getMailsBriefInfo(1);
        sdk.getMailsDetailInfo("{}");
        sdk.getCustomerServiceConfig();
        sdk.onPushMsgRead(1);
        sdk.getLiveWeather();
        sdk.loginWithMethod("{}");
        assertNull(sdk.getTPFPluginMgr("any"));
        // None of the calls above may deliver any callback.
        assertTrue(callbacks.isEmpty());

        // Clearing the log means only the lines from the two submitInfo calls below are counted.
        ShadowLog.clear();
        sdk.submitInfo("{\"roleId\":\"r1\"}");
        // The first submitInfo, made before enableDebug, must produce no debug line; the second
        // must produce at least one.
        int before = countDebugLines();
        sdk.enableDebug();
        sdk.submitInfo("{\"roleId\":\"r1\"}");
        assertEquals(0, before);
        assertTrue(countDebugLines() > 0);
    }

    /**
     * Counts only Log.DEBUG entries, so info or warning lines from startup do not change the
     * count.
     */
    private static int countDebugLines() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            n += item.type == Log.DEBUG ? 1 : 0;
        }
        return n;
    }
}
