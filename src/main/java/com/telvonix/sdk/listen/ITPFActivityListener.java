/*
 * Mirrors an Activity's lifecycle, result and permission callbacks, but without an Activity
 * parameter, so an implementation must get the Activity some other way. TPFDefaultActivityListener
 * gives an empty body for each callback.
 */
package com.telvonix.sdk.listen;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity lifecycle callbacks that TPFSdk forwards to plug-ins registered with
 * setActivityListener.
 */
public interface ITPFActivityListener {

    /**
     * Takes the same arguments as Activity.onActivityResult.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onCreate();

    void onConfigurationChanged(Configuration newConfig);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
