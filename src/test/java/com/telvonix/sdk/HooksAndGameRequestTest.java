/*
 * Checks that TPFUnitySdk and TPFSdk hand host events on to the code that registered for them. A
 * game request is sent to the proxy host in the tpf config, and its answer comes back to Unity as
 * an OnGameResult message. Launch calls reach the launch listener, Activity lifecycle calls reach
 * the activity listener, and Application callbacks reach proxy application classes named in
 * package meta-data. The listeners record what they receive, and each test compares the whole
 * record with the expected calls in order. The static SEEN is shared by two tests, so each of them
 * clears it first.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.telvonix.sdk.listen.ITPFLaunchListener;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.listen.TPFDefaultApplicationListener;
import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.unity3d.player.UnityPlayer;
import com.yy.xzwwn.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.EventApi;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HooksAndGameRequestTest {

    /**
     * Static, because the SDK creates the RecordingProxy instances from a class name, and a static
     * list is the only way they can reach the test.
     */
    private static final List<String> SEEN = new ArrayList<>();

    /** A proxy application as the meta-data TPF_PROXY_APPLICATION_NAME names them. */
    public static class RecordingProxy extends TPFDefaultApplicationListener {
        @Override
        public void attachBaseContext(Application application, Context baseContext) {
            SEEN.add("attachBaseContext");
        }

        @Override
        public void onCreate(Application application) {
            SEEN.add("onCreate");
        }

        @Override
        public void onConfigurationChanged(Application application, Configuration newConfig) {
            SEEN.add("onConfigurationChanged");
        }

        @Override
        public void onLowMemory(Application application) {
            SEEN.add("onLowMemory");
        }

        @Override
        public void onTrimMemory(Application application, int level) {
            // The level is recorded so the test can check that 20 passes through unchanged.
            SEEN.add("onTrimMemory " + level);
        }
    }

    @Test
    public void gameRequestAnswerGoesToUnityAsOnGameResult() throws Exception {
        // Started because the game request goes to the proxy host in the tpf config.
        StandInServer.start();
        Robolectric.buildActivity(GameActivity.class).setup();
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        List<String> callbacks = new ArrayList<>();
        // callbacks must stay empty, because game results go to Unity only, not to the registered
        // callbacks.
        sdk.addCallback((name, data) -> callbacks.add(name));
        // Cleared after setup, so only this test's messages are counted.
        UnityPlayer.MESSAGES.clear();

        sdk.sendGameRequest("{\"cmd\":\"daily_sign\",\"roleId\":\"r1\"}");
        Wait.until(() -> UnityPlayer.MESSAGES.size() == 1);
        // Each message is [target object, method, payload], and the payload is JSON holding the
        // request that was sent.
        String[] message = UnityPlayer.MESSAGES.get(0);
        assertEquals("TpfSdk_callback OnGameResult", message[0] + " " + message[1]);
        JSONObject request = new JSONObject(message[2]).getJSONObject("request");
        assertEquals("daily_sign r1", request.getString("cmd") + " " + request.getString("roleId"));
        // The echoed request must equal, as text, the last body GAME_REQUESTS recorded, so the
        // proxy saw the same fields the game sent.
        assertEquals(request.toString(), EventApi.GAME_REQUESTS.get(EventApi.GAME_REQUESTS.size() - 1).toString());
        assertTrue(callbacks.isEmpty());

        // An unreachable proxy: the failure comes back the same way.
        TPFSdk.getInstance().getTpfConfig().put("tpf_proxy_host", "http://127.0.0.1:1");
        // The config change applies to this next request; its failure also reaches Unity as
        // OnGameResult, with ErrorCode -1 in the payload.
        sdk.sendGameRequest("{}");
        Wait.until(() -> UnityPlayer.MESSAGES.size() == 2);
        assertEquals("OnGameResult -1", UnityPlayer.MESSAGES.get(1)[1] + " "
                + new JSONObject(UnityPlayer.MESSAGES.get(1)[2]).getString("ErrorCode"));
    }

    @Test
    public void launchListenerGetsTheLaunchActivityAndItsNewIntents() {
        // A plain created Activity is enough here, because only the instance is compared.
        Activity splash = Robolectric.buildActivity(Activity.class).create().get();
        Intent intent = new Intent("open");
        List<Object> seen = new ArrayList<>();
        // The listener records the objects themselves, so the assertion checks that the same
        // activity and intent arrive, in call order.
        TPFSdk.getInstance().setLaunchListener(new ITPFLaunchListener() {
            @Override
            public void onCreate(Activity activity) {
                seen.add(activity);
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                seen.add(newIntent);
            }
        });
        TPFUnitySdk.getInstance().onLaunchCreate(splash);
        TPFUnitySdk.getInstance().onLaunchNewIntent(intent);
        assertEquals(Arrays.asList(splash, intent), seen);

        // With the listener set to null the launch hook does nothing: there is no exception and
        // seen stays at 2.
        TPFSdk.getInstance().setLaunchListener(null);
        TPFUnitySdk.getInstance().onLaunchCreate(splash);
        assertEquals(2, seen.size());
    }

    @Test
    public void activityHooksOfANativeHostReachTheActivityListeners() throws Exception {
        StandInServer.start();
        SEEN.clear();
        TPFSdk tpf = TPFSdk.getInstance();
        // A plain Activity is the host here, with no GameActivity, so the hooks are called on
        // TPFSdk directly.
        tpf.init(Robolectric.buildActivity(Activity.class).setup().get());
        // Extends the default listener and overrides only the recorded hooks; each one appends a
        // tag built from its arguments.
        tpf.setActivityListener(new TPFDefaultActivityListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                SEEN.add("onActivityResult " + requestCode + " " + resultCode);
            }

            @Override
            public void onBackPressed() {
                SEEN.add("onBackPressed");
            }

            @Override
            public void onCreate() {
                SEEN.add("onCreate");
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                SEEN.add("onConfigurationChanged");
            }

            @Override
            public void onStart() {
                SEEN.add("onStart");
            }

            @Override
            public void onResume() {
                SEEN.add("onResume");
            }

            @Override
            public void onPause() {
                SEEN.add("onPause");
            }

            @Override
            public void onStop() {
                SEEN.add("onStop");
            }

            @Override
            public void onDestroy() {
                SEEN.add("onDestroy");
            }

            @Override
            public void onRestart() {
                SEEN.add("onRestart");
            }

            @Override
            public void onNewIntent(Intent intent) {
                SEEN.add("onNewIntent " + intent.getAction());
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                SEEN.add("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
            }
        });
        // Each hook is called once, and the expected list follows this call order, which shows
        // each call is forwarded at once and in order.
        tpf.onCreate();
        tpf.onStart();
        tpf.onResume();
        tpf.onNewIntent(new Intent("push"));
        // Activity.RESULT_OK is -1, hence "onActivityResult 7 -1" in the expected list.
        tpf.onActivityResult(7, Activity.RESULT_OK, null);
        // Arrays.toString renders the permissions as [p]; grantResults are not recorded.
        tpf.onRequestPermissionsResult(8, new String[]{"p"}, new int[]{0});
        tpf.onConfigurationChanged(new Configuration());
        tpf.onBackPressed();
        tpf.onPause();
        tpf.onStop();
        tpf.onRestart();
        tpf.onDestroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent push", "onActivityResult 7 -1",
                "onRequestPermissionsResult 8 [p]", "onConfigurationChanged", "onBackPressed", "onPause", "onStop",
                "onRestart", "onDestroy"), SEEN);
    }

    @Test
    public void applicationHooksOfTPFUnitySdkReachTheProxyApplications() {
        SEEN.clear();
        // The meta-data below is a comma-separated list of class names, set on the package info
        // Robolectric reports before any hook runs.
        Application app = RuntimeEnvironment.getApplication();
        // Names are tried in order; a relative name is skipped.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("TPF_PROXY_APPLICATION_NAME", ".Relative," + RecordingProxy.class.getName());
        // Each application hook is called once, and SEEN must show all five in the same order,
        // with the trim level passed through.
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        sdk.onAttachBaseContext(app, app.getBaseContext());
        sdk.onCreate(app);
        sdk.onConfigurationChanged(app, new Configuration());
        sdk.onLowMemory(app);
        sdk.onTrimMemory(app, 20);
        assertEquals(Arrays.asList("attachBaseContext", "onCreate", "onConfigurationChanged", "onLowMemory",
                "onTrimMemory 20"), SEEN);
    }
}
