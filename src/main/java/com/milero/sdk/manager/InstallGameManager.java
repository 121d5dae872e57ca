/*
 * Drives installing a downloaded APK from inside a host activity and gathers the runtime
 * permissions the SDK needs. init stores the activity, registers a listener with TPFSdk so that
 * the activity's results come back here, and asks for storage and phone-state permissions.
 * installApk remembers the path and installs at once where allowed; on Android 8 and later it
 * first sends the user to the unknown-sources settings page if this app may not install packages
 * yet. The result of that page re-enters installApk, which then either installs or asks again.
 * installApk uses the stored activity, so init must run first.
 */
package com.milero.sdk.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.milero.sdk.FileProvider8;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.util.DeviceUtil;
import com.milero.sdk.util.LogUtil;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 安装游戏
 */
public class InstallGameManager {

    private static InstallGameManager instance;

    private Activity mActivity;

    public static final int INSTALL_PERMISS_CODE = 12546;

    /**
     * Kept so that the settings and permission callbacks, which carry no path, can retry with the
     * APK last passed to installApk.
     */
    private String mApkPath = "";

    private final static int READ_PHONE_STATE_REQUEST_CODE3 = 0x2107;

    public static final int CODE_REQUEST_INSTALL_PERMISSION =0x3101;

    /**
     * 单例获取管理类
     */
    public static InstallGameManager get() {
        // Locking on the class lets only one thread create the instance.
        synchronized (InstallGameManager.class) {
            if (instance == null) {
                instance = new InstallGameManager();
            }
        }

        return instance;
    }

    private InstallGameManager() {

    }

    /** The game activity's results, as TPFSdk hands them on. */
    private final TPFDefaultActivityListener mActivityListener = new TPFDefaultActivityListener() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            InstallGameManager.this.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            InstallGameManager.this.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    };

    public void init(Activity activity) {
        mActivity = activity;
        // Without this registration, onActivityResult and onRequestPermissionsResult below are
        // never reached.
        TPFSdk.getInstance().setActivityListener(mActivityListener);
        initPermission();
    }



    /**
     * Keeps the input order; with storage granted and phone state denied, the result holds only
     * the phone-state permission.
     */
    private ArrayList<String> getDeniedPermissions(Activity activity, ArrayList<String> permissionList) {
        ArrayList<String> list = new ArrayList<String>();
        for (String permission : permissionList) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    /**
     * Sets YPSdk's isPermission flag directly when runtime permissions do not apply (below Android
     * 6) or when both permissions are already granted. Otherwise it asks only for the denied ones,
     * and the answer arrives in onRequestPermissionsResult under READ_PHONE_STATE_REQUEST_CODE3.
     * On Android 6 and later nothing happens while no activity is stored.
     */
    public void initPermission()
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            YPSdk.get().isPermission = true;
        }else{
            if(mActivity!=null)
            {
                ArrayList<String> deniedPermissions;
                ArrayList<String> permissionList = new ArrayList<String>();
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
                deniedPermissions = getDeniedPermissions(mActivity, permissionList);
                if (deniedPermissions.size() == 0) {
                    YPSdk.get().isPermission = true;
                } else {
                    String[] deniedPermissionArray = listToArray(deniedPermissions);
                    ActivityCompat.requestPermissions(mActivity, deniedPermissionArray, READ_PHONE_STATE_REQUEST_CODE3);
                }
            }
        }

    }

    public void installApk(String apkPath) {
        mApkPath = apkPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // canRequestPackageInstalls reports whether the user has allowed this app as an
            // install source.
            if (mActivity.getPackageManager().canRequestPackageInstalls()) {
                install(apkPath);
            } else {
                //请求安装未知应用来源的权限
                showAlert(mActivity, "安装权限",
                        "需要打开允许来自此来源，请去设置中开启此权限",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The package URI opens the settings page for this app alone
                                // rather than the full list of apps.
                                Uri packageUri = Uri.parse("package:" + mActivity.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                                mActivity.startActivityForResult(intent, INSTALL_PERMISS_CODE);
                            }
                        });
            }

        } else {
            install(apkPath);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.dwithLine("INSTALL_PERMISS_CODE");
        // The settings screen answers RESULT_CANCELED even when the user allowed the source, so
        // any return retries; installApk asks again if it is still not allowed.
        if (requestCode == INSTALL_PERMISS_CODE) {
            installApk(mApkPath);
        }
    }


    /**
     * 判断是否有权限
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For this code the install runs only when the first grant result is granted; an empty
        // result array counts as refused.
        if (requestCode == CODE_REQUEST_INSTALL_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                install(mApkPath);
            }
            return;
        }
        switch (requestCode) {
            case READ_PHONE_STATE_REQUEST_CODE3:
                // Answers to the startup permission request are handed on to DeviceUtil with the
                // original arrays.
                DeviceUtil.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Each element is turned into a String through toString, so the list must hold no null.
     */
    private static <T> String[] listToArray(List<T> list) {
        String[] array = new String[list.size()];
        for (int i = 0, size = array.length; i < size; i++) {
            array[i] = list.get(i).toString();
        }
        return array;
    }

    private void install(String apkPath) {
        LogUtil.dwithLine("apkPath = " + apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as its own task, and the read grant lets it open the
        // content URI used from Android 7.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From API 24 the APK is shared through a content URI from FileProvider8, with read
        // permission granted on the intent. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(apkPath);
            Uri uri = FileProvider8.getUriForFile(mActivity, apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }
        mActivity.startActivity(intent);
    }

    public void showAlert(final Context context,
                          String title, String msg, DialogInterface.OnClickListener positiveButtonClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", positiveButtonClickListener);
        // The dialog cannot be cancelled, so back presses and outside taps do not close it; the
        // user must pick a button.
        builder.setCancelable(false);
        // Cancel only closes the dialog and nothing retries, so the install waits until installApk
        // is called again.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
