/*
 * Prints to standard output instead of asserting, tagging each line [start], [callback], [YPSdk]
 * or [screen]. With the game activity up, YPSdk is initialised with an app id and key read from
 * the TPF config and a listener built as a dynamic proxy, and then login is called. The screen
 * printed is the activity that login started, or else the game activity. Calls to Wait.idle
 * between steps run the main looper, so that replies from HTTP threads arrive before the next
 * step.
 */
package com.yy.xzwwn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milero.sdk.BuildConfig;
import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.user.UserActivity;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.unity.TPFUnitySdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app on Robolectric as a device would, outside the default test run
 * (README: mvn -B test -Dtest=AppLauncher). It starts the server stand-in, lets the manifest's
 * Application come up, starts the launcher GameActivity and does what the game's script does at start,
 * printing every callback and the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        System.out.println("[start] application " + RuntimeEnvironment.getApplication().getClass().getName());

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        sdk.addCallback((name, data) -> System.out.println("[callback] " + name + " " + data));
        System.out.println("[start] channel " + sdk.getChannelId() + ", app " + sdk.getAppID()
                + ", version " + sdk.getTpfVersion() + ", device " + sdk.getDeviceId());
        TPFSdk tpf = TPFSdk.getInstance();
        // The id and key come from the TPF config params yp_app_id and yp_app_key; the other
        // arguments are fixed values passed as they are.
        AppInfo appInfo = new AppInfo(tpf.getTpfSdkConfigParam("yp_app_id"), tpf.getTpfSdkConfigParam("yp_app_key"),
                false, "1", "", BuildConfig.VERSION_NAME);
        // The proxy implements every YPSdkListener method by printing its name and arguments.
        // Returning null suits only methods whose result is void or an object.
        YPSdk.get().init(game.get(), appInfo, (YPSdkListener) Proxy.newProxyInstance(YPSdkListener.class.getClassLoader(),
                new Class<?>[]{YPSdkListener.class}, (proxy, method, args) -> {
                    System.out.println("[YPSdk] " + method.getName() + " " + Arrays.toString(args));
                    return null;
                }));
        // Two seconds of looper idling give init's replies time to arrive before login is called.
        Wait.idle(2000);
        YPSdk.get().login();
        Wait.idle(1000);
        // getNextStartedActivity returns the intent that login started, or null. Robolectric only
        // records it, so the UserActivity is built from that intent here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        printScreen(next == null ? game.get() : Robolectric.buildActivity(UserActivity.class, next).setup().get());
        game.pause().stop().destroy();
        System.out.println("[start] game activity destroyed");
    }

    /**
     * Package-private so that ZallazoHostExample can reuse it. It prints the class name followed
     * by " | text" for each visible TextView with non-empty text.
     */
    static void printScreen(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getName() + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        // The walk is depth-first with children in index order, so texts appear in view-tree
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
