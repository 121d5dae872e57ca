package com.milero.sdk.view.floatview;

import android.content.Context;

/**
 * Customer-service page of the float menu (shown when the configuration allows it).
 */
public class FloatWindowViewServer extends FloatWindowViewPersonBase {

    private FloatWindowViewServer(Context context) {
        super(context, "ppa_floatwindow_select_server");
    }

    /**
     * Nothing keeps the created object, and onClose has no cleanup to do.
     */
    public static void show(Context context) {
        new FloatWindowViewServer(context);
    }

    @Override
    void onClose() {
    }
}
