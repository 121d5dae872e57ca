package com.milero.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread; a null context or a 0 string id shows nothing.
 */
public class ToastUtil {

    /**
     * Always a short toast; the two-argument form below decides length by milliseconds.
     */
    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int stringResId) {
        if (context != null && stringResId != 0) {
            show(context, context.getString(stringResId));
        }
    }

    /** A duration above 2 s shows a long toast. */
    public static void show(final Context context, final String msg, final int duration) {
        if (context == null) {
            return;
        }
        // Posting to the main looper lets worker threads call this. The toast appears after the
        // caller returns, even from the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Passing Toast.LENGTH_LONG itself (1) gives a short toast, since only values
                // above 2000 count as long.
                Toast.makeText(context.getApplicationContext(), msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
