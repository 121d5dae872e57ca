package com.telvonix.sdk.listen;

import android.app.Activity;
import android.content.Intent;

/**
 * Splash (launch) activity callbacks, set with TPFSdk.setLaunchListener.
 */
public interface ITPFLaunchListener {

    /**
     * Gets the splash activity itself; onNewIntent gets only the intent.
     */
    void onCreate(Activity activity);

    void onNewIntent(Intent intent);
}
