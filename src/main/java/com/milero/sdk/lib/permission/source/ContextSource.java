/*
 * Adapts a plain Context to the Source operations that the permission code uses: rationale checks
 * and activity launches. When the Context is an Activity, each call goes straight to it. Otherwise
 * the rationale is looked up by reflection on the PackageManager, and launches add
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.milero.sdk.lib.permission.source;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

@SuppressWarnings("ALL")
public class ContextSource extends Source {

    private Context mContext;

    public ContextSource(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean isShowRationalePermission(String permission) {
        // Runtime permissions start at API 23 (M), so below that there is never a rationale to
        // show.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        if (mContext instanceof Activity) {
            return ((Activity) mContext).shouldShowRequestPermissionRationale(permission);
        } else {
            PackageManager pkManager =  mContext.getPackageManager();
            Class pkManagerClass =  pkManager.getClass();
            try {
                // getMethod finds only public methods, including inherited ones, on the runtime
                // class of the PackageManager.
                Method method = pkManagerClass.getMethod("shouldShowRequestPermissionRationale", String.class);
                if (!method.isAccessible())
                    method.setAccessible(true);
                // If the lookup, the access change or the invoke throws, including when no such
                // method exists, the catch reports false.
                return (Boolean) method.invoke(pkManager, permission);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (mContext instanceof Activity) {
            mContext.startActivity(intent);
        } else {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the platform rejects the launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        } else {
            // A non-Activity context cannot receive a result, so this falls back to a plain
            // new-task launch and no onActivityResult follows.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

}
