package com.milero.sdk.cp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.lib.nohttp.rest.RequestQueue;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.util.ConfigUtil;
import com.milero.sdk.util.ResourceUtil;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.unity.GameActivity;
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
import java.util.List;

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

    private final List<String> calls = new ArrayList<>();
    private final List<Object> users = new ArrayList<>();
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
        StandInServer.start();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private void init(String appKey) throws InterruptedException {
        YPSdk.get().init(game, new AppInfo(TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_id"), appKey, false,
                "1", "", "1.1.4"), listener);
        Wait.until(() -> !calls.isEmpty());
    }

    private void init() throws InterruptedException {
        init(TPFSdk.getInstance().getTpfSdkConfigParam("yp_app_key"));
    }

    /** YPSdk's login: the UserActivity it starts, built as the system would. */
    private UserActivity openLogin() {
        YPSdk.get().login();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    private static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(ResourceUtil.getId(activity, name));
    }

    @Test
    public void initAppliesTheServerConfig() throws Exception {
        YpApi.CONFIG.put("ali_pay", 0);
        try {
            init();
        } finally {
            YpApi.CONFIG.put("ali_pay", 1);
        }
        assertEquals("[onInit CODE_SUCCESS]", calls.toString());
        assertTrue(ConfigUtil.isShowWechatPay());
        assertFalse(ConfigUtil.isShowAliPay());
        assertEquals(2, ConfigUtil.getAliPayType());
    }

    @Test
    public void initFailsOnARefusedRequest() throws Exception {
        init("wrong_key");
        assertEquals("[onInit CODE_FAIL]", calls.toString());
        assertNull(YPSdk.get().getAppInfo().getAppConfigInfo());
    }

    @Test
    public void emptyFieldsShowTheCheckAndSendNothing() throws Exception {
        init();
        UserActivity screen = openLogin();
        view(screen, "btn_enter").performClick();
        Wait.idle(300);
        assertEquals("请输入账号或手机号", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) view(screen, "et_account")).setText("tester1");
        Thread.sleep(450);
        view(screen, "btn_enter").performClick();
        Wait.idle(300);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, RequestQueue.getPendingCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backCancelsTheLogin() throws Exception {
        init();
        UserActivity screen = openLogin();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals("onLogin CODE_CANCEL", calls.get(1));
        assertNull(users.get(0));
    }

    @Test
    public void wechatAndQqAnswerNotInstalled() throws Exception {
        init();
        UserActivity screen = openLogin();
        view(screen, "ll_wechat_login").performClick();
        Wait.idle(100);
        assertEquals("请确认已安装微信客户端", ShadowToast.getTextOfLatestToast());
        Thread.sleep(450);
        view(screen, "ll_qq_login").performClick();
        Wait.idle(100);
        assertEquals("请确认已安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertNull(AccountManager.get().getUser());
    }
}
