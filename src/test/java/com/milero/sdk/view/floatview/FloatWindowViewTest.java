/*
 * Tests the float menu that YPSdk shows as a PopupWindow after login, and the personal grid it
 * opens. Each step reads Robolectric's latest popup window again after a click opens a new one.
 * The first test checks the menu's texts and entries, and how isShowFloat, the idauth flag and
 * customer_service change what showFloatView shows. The second runs an account flow against the
 * server: bind a phone with the code the server stored, log in with the new password, change it,
 * then pass real-name verification.
 */
package com.milero.sdk.view.floatview;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.manager.LoginManager;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.view.LoggedIn;
import com.yy.xzwwn.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AccountApi;
import standin.YpApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The float menu YPSdk shows after a login, and the personal grid it opens. */
public class FloatWindowViewTest extends LoggedIn {

    private static PopupWindow popup() {
        // Each new popup becomes the latest, so a reference kept across clicks can point at a
        // window that has since closed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String entry(GridView grid, int position) {
        // String.valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(((Map<?, ?>) grid.getItemAtPosition(position)).get("title"));
    }

    private static void type(View root, String id, String text) {
        ((EditText) view(root, id)).setText(text);
    }

    @Test
    public void menuShowsAfterLoginAndHidesOnLogout() throws Exception {
        PopupWindow menu = popup();
        assertTrue(menu.isShowing());
        View root = menu.getContentView();
        assertEquals(name, text(root, "account"));
        // "v" plus the version passed to AppInfo in LoggedIn.
        assertEquals("v1.1.4", text(root, "version"));
        assertEquals(View.VISIBLE, view(root, "auth").getVisibility());
        view(root, "server").performClick();
        assertFalse(menu.isShowing());
        // The server entry closes the menu and opens a second popup.
        assertTrue(popup().isShowing());
        view(popup().getContentView(), "close").performClick();
        Wait.idle(50);
        assertFalse(popup().isShowing());

        // A verified user with customer_service 0 makes the next menu hide both the auth and
        // server entries, as INVISIBLE rather than GONE.
        AccountManager.get().getUser().setIs_idauth(1);
        YPSdk.get().getAppInfo().getAppConfigInfo().customer_service = 0;
        // With isShowFloat false, showFloatView shows no new popup.
        UserActivity.isShowFloat = false;
        YPSdk.get().showFloatView();
        assertFalse(popup().isShowing());
        UserActivity.isShowFloat = true;
        YPSdk.get().showFloatView();
        menu = popup();
        assertEquals(View.INVISIBLE, view(menu.getContentView(), "auth").getVisibility());
        assertEquals(View.INVISIBLE, view(menu.getContentView(), "server").getVisibility());
        // Logout hides the menu kept from before and reaches the listener.
        YPSdk.get().logout();
        assertFalse(menu.isShowing());
        assertTrue(calls.contains("onLogout CODE_SUCCESS"));
    }

    @Test
    public void personalGridBindsThePhoneChangesThePasswordAndVerifiesTheName() throws Exception {
        view(popup().getContentView(), "person").performClick();
        GridView grid = view(popup().getContentView(), "gridview");
        // Unbound and unverified: two entries, the password entry at 0 and real-name at 1.
        assertEquals(2, grid.getCount());
        assertEquals("实名认证", entry(grid, 1));
        // Not bound: the password entry asks to bind first.
        grid.performItemClick(null, 0, 0);
        // With no phone bound, the password entry opens a confirm dialog, not a popup.
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认跳转绑定手机？", text(ask, "title"));
        view(ask, "right").performClick();
        View bind = popup().getContentView();
        // An eleven-digit number: 139 plus a value from 10000000 up, e.g. a remainder of 12345
        // gives 13910012345.
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        type(bind, "et_phone", phone);
        view(bind, "codebutton").performClick();
        // The code is read from AccountApi.CODES once the code button's request has stored it
        // under this phone.
        Wait.until(() -> AccountApi.CODES.containsKey(phone));
        type(bind, "et_verifyvode", AccountApi.CODES.get(phone));
        type(bind, "et_pwd", "pw2222");
        view(bind, "btn_enter").performClick();
        Wait.until(() -> AccountManager.get().getUser().getIs_bindphone() == 1);
        Wait.idle(100);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, AccountManager.get().getUser().getUser_phone());
        // The bind is checked on the server's account as well as on the local user.
        assertEquals(phone, account.phone);
        assertFalse(popup().isShowing());

        // The bind lasts: after a new login the password entry goes straight to the password change, where a
        // wrong old password shows the server's message.
        YPSdk.get().logout();
        // Logs in with pw2222, the password set during the bind.
        LoginManager.get().doLogin(game, name, "pw2222", 0, LoginManager.LOGIN_TAG_NORMAL, ok -> { });
        Wait.until(() -> YPSdk.get().isLogin() && popup().isShowing());
        assertEquals(phone, AccountManager.get().getUser().getUser_phone());
        view(popup().getContentView(), "person").performClick();
        grid = view(popup().getContentView(), "gridview");
        grid.performItemClick(null, 0, 0);
        View pwd = popup().getContentView();
        // On this page et_verifyvode takes the old password, so "wrong1" brings the server's error
        // toast.
        type(pwd, "et_verifyvode", "wrong1");
        type(pwd, "et_password", "pw3333");
        view(pwd, "btn_enter").performClick();
        Wait.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Same page view, reused after the error, now with the correct old password.
        type(pwd, "et_verifyvode", "pw2222");
        view(pwd, "btn_enter").performClick();
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The listener runs on the HTTP thread: the toast comes before the account is saved and the window closes.
        Wait.until(() -> "pw3333".equals(AccountManager.get().getPassword(AccountManager.get().getUser().getUser_name()))
                && !popup().isShowing());

        // Real name: an invalid ID shows the check's message; a valid one verifies the user.
        grid.performItemClick(null, 1, 0);
        View realname = popup().getContentView();
        type(realname, "et_realname", "张三");
        // Five digits fail the ID check and bring its toast.
        type(realname, "et_idcard", "12345");
        view(realname, "btn_confirm").performClick();
        Wait.idle(100);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // Eighteen characters ending in X, a form the check accepts.
        type(realname, "et_idcard", "11010519491231002X");
        // Leaves a real 600 ms gap between the two confirm clicks.
        Thread.sleep(600);
        view(realname, "btn_confirm").performClick();
        Wait.until(() -> AccountManager.get().getUser().getIs_idauth() == 1);
        Wait.idle(100);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", account.realName);
        assertFalse(popup().isShowing());
        // The server's user record is checked last, with its own wait.
        Wait.until(() -> YpApi.USERS.get(name).is_idauth == 1);
    }
}
