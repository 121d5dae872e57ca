/*
 * Tests MyFloatWindow, the personal-center window obtained through MyFloatWindow.get. It clicks
 * the window's list and calls the JavaScript interface that is registered on its WebView as
 * "jsContent" directly. open() fills the shared fields, so it must run before list(), pageShown()
 * or js is used; remove() takes the window away after each test. The tests cover the list texts,
 * the page URL built from the user's id and session, and what the bridge's title, toast, hide,
 * relogin and logout calls do to the window.
 */
package com.milero.sdk.view.floatwindow;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.milero.sdk.bean.PersonalItem;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.view.LoggedIn;
import com.yy.xzwwn.Wait;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal-center window: its list, its pages and what the pages' JS bridge does to it. */
public class MyFloatWindowTest extends LoggedIn {
    private MyFloatWindow window;
    private View root;
    private ShadowWebView web;
    private MyJsInterfaceIpml js;

    private void open() {
        window = MyFloatWindow.get(game);
        window.displayWindow();
        root = window.getWindow().getDecorView();
        // The WebView is the container's first child; its shadow records the last loaded URL and
        // the registered interfaces.
        WebView webView = (WebView) ((FrameLayout) view(root, "webview_container")).getChildAt(0);
        web = shadowOf(webView);
        js = (MyJsInterfaceIpml) web.getJavascriptInterface("jsContent");
    }

    private ListView list() {
        return view(root, "lv_datas");
    }

    private boolean pageShown() {
        // A page counts as shown only while its container is VISIBLE.
        return view(root, "webview_container").getVisibility() == View.VISIBLE;
    }

    @After
    public void remove() {
        MyFloatWindow.get(game).remove();
    }

    @Test
    public void listOpensPagesThatGoBackAndClose() throws Exception {
        open();
        assertTrue(window.isShowing());
        assertFalse(pageShown());
        PersonalItem first = (PersonalItem) list().getItemAtPosition(0);
        // Row 0 shows the account name; row 2 shows the phone state.
        assertEquals(name, first.getRightText());
        assertEquals("未绑定", ((PersonalItem) list().getItemAtPosition(2)).getRightText());
        list().performItemClick(null, 1, 0);
        String uid = AccountManager.get().getUser().getUser_id();
        // Row 1 loads the password page with the user id and the session id as token, e.g. user 7
        // with session abc ends in /yp/#/password?user_id=7&token=abc.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("/yp/#/password?user_id=" + uid + "&token="
                + AccountManager.get().getUser().getSession_id()));
        assertTrue(pageShown());
        js.setTitle("修改密码");
        js.showToast("已保存");
        Wait.idle(50);
        assertEquals("修改密码", text(root, "tv_title"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        view(root, "fl_back").performClick();
        Wait.idle(50);
        assertFalse(pageShown());

        list().performItemClick(null, 0, 0);
        // Only the local user changes here; updateAccountView redraws the rows from it.
        AccountManager.get().getUser().setIs_bindphone(1);
        AccountManager.get().getUser().setUser_phone("13900000000");
        js.updateAccountView();
        js.hideWebPage();
        Wait.idle(50);
        assertFalse(pageShown());
        assertEquals(name, text(root, "tv_account"));
        assertEquals("13900000000", ((PersonalItem) list().getItemAtPosition(2)).getRightText());

        // Closing brings the float menu back.
        list().performItemClick(null, 3, 0);
        // Closing with a page open hides both the window and the page.
        view(root, "fl_close").performClick();
        assertFalse(window.isShowing());
        assertFalse(pageShown());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertEquals(name, text(menu.getContentView(), "account"));
    }

    @Test
    public void settingsTapWithNoUserKeepsTheWindow() {
        // With no user, the settings tap leaves the window open and its title unchanged.
        AccountManager.get().logout();
        open();
        view(root, "fl_set").performClick();
        assertTrue(window.isShowing());
        assertEquals("示例游戏", text(root, "tv_title"));
    }

    @Test
    public void pagesLogOutOrAskToLogInAgain() throws Exception {
        open();
        js.relogin();
        Wait.idle(50);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("登录失效", text(dialog, "title"));
        // The left button dismisses the dialog and the login stays.
        view(dialog, "left").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(YPSdk.get().isLogin());
        js.relogin();
        Wait.idle(50);
        // The right button logs out, and the logout reaches the listener.
        view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "right").performClick();
        assertFalse(YPSdk.get().isLogin());
        assertTrue(calls.contains("onLogout CODE_SUCCESS"));

        // Cleared so the check below sees only what js.logout records.
        calls.clear();
        // Reopens the window object that open() stored.
        window.displayWindow();
        js.logout();
        Wait.idle(50);
        assertFalse(window.isShowing());
        assertEquals("[onLogout CODE_SUCCESS]", calls.toString());
        // js.logout also closes the float menu popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
