/*
 * Converts between dp and pixels with the display density, rounding to the nearest pixel or dp,
 * and reports the display size and the visible-window size.
 */
package com.milero.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Sizes in pixels and dp.
 */
public class SystemUtils {

    public static int dpToPx(int dp, View view) {
        // For example, at density 2.75, 10 dp is 27.5, which rounds to 28 px.
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, int px) {
        // For example, at density 2.75, 28 px is 10.18, which rounds to 10 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getAppScreenWidth(Context context) {
        // The full display metrics, unlike getApplicationHieght, which gives the window's visible
        // frame without the areas covered by the system bars or the soft keyboard.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the activity's visible window area. */
    public static int getApplicationHieght(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    public static int getApplicationWidth(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.width();
    }
}
