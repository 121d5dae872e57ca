package com.milero.sdk.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible area and reports the soft keyboard's height when it changes.
 */
public class KeybordListener {

    public interface OnKeyboardHeightListener {
        void keyboardHeight(int orientation, int keyboardHeight);
    }

    /**
     * Starts at 0, so the first report comes with the first nonzero height.
     */
    private int mLastHeight;

    /** view: the view the keyboard types into (may be null; the activity's window is what is watched). */
    public static KeybordListener getInstance(Activity activity, View view, OnKeyboardHeightListener listener) {
        KeybordListener keybordListener = new KeybordListener();
        keybordListener.watch(activity, listener);
        return keybordListener;
    }

    private void watch(final Activity activity, final OnKeyboardHeightListener listener) {
        // The decor view's visible frame shrinks when the keyboard shows.
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decor.getWindowVisibleDisplayFrame(rect);
                // E.g. root height 1920 and visible bottom 1080 give 840.
                int height = decor.getRootView().getHeight() - rect.bottom;
                // Global layout fires often; only a changed height is reported.
                if (height != mLastHeight) {
                    mLastHeight = height;
                    listener.keyboardHeight(activity.getResources().getConfiguration().orientation, height);
                }
            }
        });
    }
}
