/*
 * Implements every ITPFActivityListener callback with an empty body and keeps no state. A subclass
 * overrides only the callbacks it needs and inherits no-ops for the rest, with no call to super
 * required.
 */
package com.telvonix.sdk.listen;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * No-op activity listener; plug-ins override only the callbacks they need.
 */
public class TPFDefaultActivityListener implements ITPFActivityListener {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Permission results are ignored here, just as the data in onActivityResult is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
