/*
 * Converts dp to pixels for a view by passing the call to SystemUtils.dpToPx.
 */
package com.milero.sdk.util;

import android.view.View;

public class ViewUtil {

    public static int dpToPx(int dp, View view) {
        return SystemUtils.dpToPx(dp, view);
    }
}
