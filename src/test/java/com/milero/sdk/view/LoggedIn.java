/*
 * Gives every view test the same starting point: StandInServer.start() has run, a Robolectric
 * GameActivity exists, YPSdk is initialised with a listener that records its calls, and a new
 * account is logged in. Registration goes through LMZHfusion, and its success callback starts
 * LoginManager.doLogin. Setup waits until YPSdk reports a login under that name, then finds the
 * matching AccountApi account so subclasses can check server-side fields. The view and text
 * helpers find views by resource id name.
 */
package com.milero.sdk.view;

import android.view.View;
import android.widget.TextView;

import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.manager.LoginManager;
import com.milero.sdk.util.ResourceUtil;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.unity.GameActivity;
import com.yy.xzwwn.Wait;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.AccountApi;
import standin.StandInServer;

/** Base of the view tests: the game activity, YPSdk initialised, and a new account logged in through LoginManager. */
@RunWith(RobolectricTestRunner.class)
public abstract class LoggedIn {
    /**
     * Each listener call is stored as its method name and first argument, e.g. "onInit
     * CODE_SUCCESS" or "onLogout CODE_SUCCESS"; subclasses assert on these strings.
     */
    protected final List<String> calls = new ArrayList<>();
    protected GameActivity game;
    protected String name;
    protected AccountApi.Account account;

    @Before
    public void logIn() throws Exception {
        StandInServer.start();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // App id and key come from TPFSdk's config parameters, and the version "1.1.4" is the one
        // the float menu shows. A dynamic proxy records every YPSdkListener method without each
        // being written out, keeping only args[0].
        YPSdk.get().init(game, new AppInfo(TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_id"),
                TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_key"), false, "1", "", "1.1.4"),
                (YPSdkListener) Proxy.newProxyInstance(YPSdkListener.class.getClassLoader(),
                        new Class<?>[]{YPSdkListener.class}, (proxy, method, args) -> calls.add(method.getName() + " " + args[0])));
        Wait.until(() -> calls.contains("onInit CODE_SUCCESS"));
        // nanoTime modulo 10^8 gives each run a new account name: "yv" followed by up to eight
        // digits.
        name = "yv" + System.nanoTime() % 100000000;
        LMZHfusion.getInstance().register("{type:0,account:'" + name + "',password:'pw1234'}", new LMZHListener() {
            public void onSucceed(LMZHJsonParams result) {
                // Login starts only after registration succeeds; its result callback is empty
                // because the wait below checks the outcome.
                LoginManager.get().doLogin(game, name, "pw1234", 0, LoginManager.LOGIN_TAG_NORMAL, ok -> { });
            }

            public void onFailed(LMZHJsonParams result) {
            }
        });
        // The user name is checked as well, so a login held by some other account does not satisfy
        // the wait.
        Wait.until(() -> YPSdk.get().isLogin() && name.equals(AccountManager.get().getUser().getUser_name()));
        // get() throws NoSuchElementException if AccountApi holds no account with this name.
        account = AccountApi.ACCOUNTS.values().stream().filter(a -> name.equals(a.account)).findFirst().get();
    }

    protected static <T extends View> T view(View root, String id) {
        // The id is resolved from its resource name through ResourceUtil. The generic return type
        // lets callers assign to GridView or other types without a cast.
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    protected static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }
}
