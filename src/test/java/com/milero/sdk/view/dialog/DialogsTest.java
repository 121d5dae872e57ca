/*
 * Shows three SDK dialogs over the logged-in game activity and clicks their buttons through views
 * found in each dialog's window. It checks that FangchenmiDialog's PAY mode only closes while
 * INVALID_TIME also logs out. It also checks that CommonDialog routes each side button to its own
 * listener, and that FloatWindowDialog lists six titled entries and closes.
 */
package com.milero.sdk.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.milero.sdk.view.LoggedIn;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The anti-addiction, two-button and six-entry dialogs. */
public class DialogsTest extends LoggedIn {

    private static View root(Dialog dialog) {
        // Searches the whole dialog window, so view() and text() find ids from the dialog's
        // layout.
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void antiAddictionDialogClosesForPayAndLogsOutForPlayTime() {
        FangchenmiDialog pay = new FangchenmiDialog(game, "防沉迷提示", "未成年人单笔充值不得超过50元", FangchenmiDialog.PAY);
        pay.show();
        assertEquals("未成年人单笔充值不得超过50元", text(root(pay), "content"));
        view(root(pay), "ok").performClick();
        assertFalse(pay.isShowing());
        // PAY mode only closes the dialog; the listener records no logout.
        assertFalse(calls.contains("onLogout CODE_SUCCESS"));

        FangchenmiDialog time = new FangchenmiDialog(game, "防沉迷提示", "今日游戏时间已用完", FangchenmiDialog.INVALID_TIME);
        time.show();
        view(root(time), "ok").performClick();
        assertFalse(time.isShowing());
        // INVALID_TIME mode logs out, and the logout reaches the YPSdk listener recorded in calls.
        assertTrue(calls.contains("onLogout CODE_SUCCESS"));
    }

    @Test
    public void commonDialogButtonsCallTheirListeners() {
        List<String> clicks = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(game, "标题", "内容").setLeftButtonText("取消").setRightButtonText("确认")
                .setOnLeftCliListener((d, which) -> clicks.add("left " + which))
                .setOnRightCliListener((d, which) -> clicks.add("right " + which));
        dialog.show();
        assertEquals("标题", text(root(dialog), "title"));
        assertEquals("确认", text(root(dialog), "right"));
        view(root(dialog), "left").performClick();
        view(root(dialog), "right").performClick();
        // Each listener gets 0 as its which argument, left first and then right, in click order.
        assertEquals("[left 0, right 0]", clicks.toString());
    }

    @Test
    public void floatWindowDialogShowsSixEntries() {
        FloatWindowDialog dialog = new FloatWindowDialog(game);
        dialog.show();
        GridView grid = view(root(dialog), "gridview");
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // Grid items are maps with a "title" key; the expected list follows the adapter's
            // order.
            titles.add(((Map<?, ?>) grid.getItemAtPosition(i)).get("title"));
        }
        assertEquals("[修改密码, 绑定手机, 解除绑定手机, 实名认证, 客户功能, 公众号]", titles.toString());
        view(root(dialog), "close").performClick();
        assertFalse(dialog.isShowing());
    }
}
