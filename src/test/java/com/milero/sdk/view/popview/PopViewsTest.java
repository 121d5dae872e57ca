/*
 * Posts messages to YPSdk's handler and shows the pop views directly, then advances Robolectric's
 * main looper by set times. pop() looks views up by tag after the looper has run, so a null result
 * means the view was removed within that time. The login-success checks go through the latest
 * PopupWindow instead. The MarqueeView test starts and stops a marquee by hand to check that stop
 * freezes the scroll.
 */
package com.milero.sdk.view.popview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.view.LoggedIn;
import com.milero.sdk.view.LoginSuccessView;
import com.milero.sdk.view.MarqueeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pop views and the login-success popup: each shows its text or image and goes away by itself. */
public class PopViewsTest extends LoggedIn {

    /** The pop view with this tag on the game's screen, after the looper ran for the given time. */
    private View pop(String tag, long millis) {
        // Advances the main looper's clock by the given time, running every task due in that span,
        // before searching.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return game.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static void post(int what, String text) {
        // The text travels as the message's obj; sendMessage delivers it through the SDK's
        // handler.
        YPSdk.get().getHandler().sendMessage(Message.obtain(null, what, text));
    }

    @Test
    public void handlerMessagesShowTheWelcomeTheGuestNoticeAndTheMarquee() {
        post(YPSdk.HANDLER_CODE_SHOW_SUCCESS_VIEW, name);
        assertEquals(name, text(pop("LoginSuccessView", 500), "name"));
        // 500 ms plus 3500 ms: 4000 ms after posting, the welcome view is gone.
        assertNull(pop("LoginSuccessView", 3500));

        post(YPSdk.HANDLER_CODE_SHOW_TOAST_YOUKE, "游客账号请尽快绑定手机");
        assertEquals("游客账号请尽快绑定手机", text(pop("XaiToast", 500), "content"));
        // The guest notice follows the same timing, gone after 4000 ms in total.
        assertNull(pop("XaiToast", 3500));

        // Robolectric runs the slide and the two scrolls at once: the marquee is seen as the message is handled.
        post(YPSdk.HANDLER_CODE_SHOW_MARQUEEVIEW, MarqueePopView.TEXT_1);
        // Runs only the posted message, so the marquee can be found before any further looper time
        // removes it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        MarqueeView marquee = view(game.getWindow().getDecorView().findViewWithTag("MarqueePopView"), "title");
        // mText is read by reflection.
        assertEquals(MarqueePopView.TEXT_1, ReflectionHelpers.getField(marquee, "mText"));
        // 100 ms later the pop view is off the screen, while the MarqueeView object still reports
        // VISIBLE.
        assertNull(pop("MarqueePopView", 100));
        assertEquals(View.VISIBLE, marquee.getVisibility());
    }

    @Test
    public void marqueeStoppedWhileScrollingStaysStopped() {
        MarqueeView marquee = new MarqueeView(game);
        // Gives the marquee a parent and layout params; the parent is never attached to the
        // activity.
        new FrameLayout(game).addView(marquee, new FrameLayout.LayoutParams(-1, -2));
        boolean[] complete = {false};
        marquee.setCompleteListener(() -> complete[0] = true);
        marquee.setText(MarqueePopView.TEXT_1);
        marquee.start();
        // One task lets the scroll begin, so stop() comes during the scroll.
        shadowOf(Looper.getMainLooper()).runOneTask();
        float stoppedAt = marquee.getTranslationX();
        marquee.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds on, translationX matches the stopped value exactly (delta 0), and the
        // complete listener never ran.
        assertEquals(stoppedAt, marquee.getTranslationX(), 0);
        assertFalse(complete[0]);
    }

    @Test
    public void qrCodeShowsItsImageUntilClosed() {
        Bitmap qr = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        new QrCodePopView(game, qr).show();
        View view = pop("QrCodePopView", 500);
        // The image view holds the same Bitmap instance that was passed in.
        assertSame(qr, ((BitmapDrawable) ((ImageView) view(view, "image")).getDrawable()).getBitmap());
        view(view, "close").performClick();
        assertNull(pop("QrCodePopView", 500));
    }

    @Test
    public void loginSuccessPopupHidesItselfAndItsSwitchLogsOut() {
        boolean[] dismissed = {false};
        LoginSuccessView.showSwitchLoginSuccessView(game, () -> dismissed[0] = true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(name, text(popup.getContentView(), "name"));
        // 4100 ms takes the looper past the popup's own timeout; it hides and runs the dismiss
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertFalse(popup.isShowing());
        assertTrue(dismissed[0]);

        // A null callback is accepted; the switch button still logs out.
        LoginSuccessView.showSwitchLoginSuccessView(game, null);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        view(popup.getContentView(), "swit").performClick();
        assertFalse(popup.isShowing());
        assertFalse(YPSdk.get().isLogin());
        assertTrue(calls.contains("onLogout CODE_SUCCESS"));
    }
}
