/*
 * Routes Source calls through an android.app.Fragment, so the rationale check, launches and
 * results all go through that fragment. A result therefore arrives in the fragment's own
 * onActivityResult.
 */
package com.milero.sdk.lib.permission.source;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class FragmentSource extends Source {

    private Fragment mFragment;

    public FragmentSource(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public Context getContext() {
        // getActivity returns null while the fragment is not attached, so callers get a null
        // Context at that point.
        return mFragment.getActivity();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean isShowRationalePermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        // Before API 23 the check above returns false without asking the fragment.
        return mFragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void startActivity(Intent intent) {
        mFragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        mFragment.startActivityForResult(intent, requestCode);
    }

}
