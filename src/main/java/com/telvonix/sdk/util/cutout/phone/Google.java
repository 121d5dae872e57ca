package com.telvonix.sdk.util.cutout.phone;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.telvonix.sdk.TPFSdk;

/**
 * Android P (API 28) display cutout, read from TPFSdk's activity window.
 */
public class Google extends NotchesPhoneBase {

    /**
     * {cutout depth, 0} when the window has a cutout (top inset, or the side inset in landscape),
     * else {-1, -1}.
     */
    public static int[] getNotchParams() {
        // The activity can be null before TPFSdk has one; the code then falls through to {-1, -1}
        // instead of failing.
        Activity activity = TPFSdk.getInstance().getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
            // getRootWindowInsets is null until the decor view is attached, so an early call
            // reports no notch rather than throwing.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                // The deepest side wins. A landscape cutout with left 80, top 0 and right 0 gives
                // depth 80. The bottom inset is never read.
                int depth = Math.max(cutout.getSafeInsetTop(),
                        Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
                return new int[]{depth, 0};
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public int[] getNotchSize(Context context) {
        // Nothing is cached, so every call reads the current window insets again.
        return getNotchParams();
    }

    @Override
    public boolean hasNotch(Context context) {
        // Any cutout counts, even one whose insets are all 0, because depth 0 passes this test.
        // Only the {-1, -1} result gives false.
        return getNotchParams()[0] >= 0;
    }
}
