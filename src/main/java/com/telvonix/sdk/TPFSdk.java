/*
 * Central singleton that a host Application and its Activities call into. attachBaseContext loads
 * the meta-data and both config files, installs MultiDex when configured, and builds proxy
 * application listeners from meta-data; later application callbacks fan out to those listeners.
 * init(Activity) keeps the main Activity and initializes the device helper and every module in a
 * fixed order. Activity lifecycle calls fan out to registered activity listeners, and each SDK
 * result method fans out to every registered SDK listener. The config getters depend on
 * attachBaseContext having run first, and the retry-timer stop in onStop depends on init having
 * run.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.ITPFActivityListener;
import com.telvonix.sdk.listen.ITPFApplicationListener;
import com.telvonix.sdk.listen.ITPFLaunchListener;
import com.telvonix.sdk.listen.ITPFSdkListener;
import com.telvonix.sdk.listen.TPFDefaultApplicationListener;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFGameComponents;
import com.telvonix.sdk.module.TPFKVStorage;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPluginDownload;
import com.telvonix.sdk.module.TPFPluginGeography;
import com.telvonix.sdk.module.TPFPluginLog;
import com.telvonix.sdk.module.TPFPluginLogin;
import com.telvonix.sdk.module.TPFPluginMgr;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.module.TPFPluginScan;
import com.telvonix.sdk.module.TPFPush;
import com.telvonix.sdk.module.TPFQQ;
import com.telvonix.sdk.module.TPFShare;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.bussiness.BusinessRequest;
import com.telvonix.sdk.net.pay.TPFSinglePay;
import com.telvonix.sdk.util.EnvironmentUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TPFSdk {

    /**
     * Reported unchanged by getSDKVersionCode.
     */
    private static final int TPF_VERSION = 10021;
    /**
     * Bound to the main looper at construction, so runOnMainThread reaches the UI thread whatever
     * thread calls it.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by setSdkListener, which skips null and duplicates; each result method below calls
     * these in registration order.
     */
    private final List<ITPFSdkListener> listSdkListener = new ArrayList<>();
    /**
     * Filled by setActivityListener; nothing in this class removes entries, so a listener stays
     * registered for the life of the singleton.
     */
    private final List<ITPFActivityListener> listActivityListener = new ArrayList<>();
    /**
     * Rebuilt on each attachBaseContext from the proxy class names in meta-data.
     */
    private final List<ITPFApplicationListener> listApplicationListener = new ArrayList<>();
    /**
     * Main Activity passed to init; null until init runs.
     */
    private Activity context;
    private Application application;
    private Bundle metaData;
    /**
     * Loaded from tpf_sdk.config in attachBaseContext; most getters below read from it and fall
     * back to a default when it is null or lacks the key.
     */
    private TPFSdkInfo tpfConfig;
    /**
     * Loaded from tpf_sdk_noupdate.config; only getSubChannelID reads it.
     */
    private TPFSdkInfo tpfNonUpdateConfig;
    /**
     * Single slot replaced by setLaunchListener; while it is null the launch callbacks do nothing.
     */
    private ITPFLaunchListener launchListener;
    private Activity launchActivity;
    private static final String TAG = TPFSdk.class.getSimpleName();
    private static TPFSdk instance;

    /**
     * Lazily creates the one instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static TPFSdk getInstance() {
        if (instance == null) {
            synchronized (TPFSdk.class) {
                if (instance == null) {
                    instance = new TPFSdk();
                }
            }
        }
        return instance;
    }

    private TPFSdk() {

    }

    /**
     * Meant to run from Application.attachBaseContext, before onCreate and before any config
     * getter, because it is the only place that fills metaData, tpfConfig and tpfNonUpdateConfig.
     */
    public void attachBaseContext(Application application, Context baseContext) {
        this.application = application;
        // Clearing first means a repeated call rebuilds the proxy listeners instead of adding a
        // second copy of each.
        listApplicationListener.clear();
        TPFFacade.getInstance().loadFacadeConfig(baseContext);
        metaData = TPFUtil.getMetaData(baseContext);
        tpfConfig = TPFUtil.getTpfConfig(baseContext, "tpf_sdk.config");
        tpfNonUpdateConfig = TPFUtil.getTpfConfig(baseContext, "tpf_sdk_noupdate.config");

        // Only the exact string "1" installs MultiDex; any other value, or a missing key, skips
        // it. tpfConfig is read here without a null check.
        String isSplitDex = tpfConfig.getString("tpf_splitDex");
        if ("1".equals(isSplitDex)) {
            // Runs before the proxy classes are loaded by name below, so classes kept in secondary
            // dex files can be found.
            MultiDex.install(application);
        }

        EnvironmentUtils.initEnvironmentConfig();
        // The value is a comma-separated list of class names. For example "a.B,c.D" yields two
        // listeners called in that order; an entry that cannot be loaded is dropped and the rest
        // still load.
        if (metaData.containsKey("TPF_PROXY_APPLICATION_NAME")) {
            String proxyApplications = metaData.getString("TPF_PROXY_APPLICATION_NAME");
            if (proxyApplications != null) {
                String[] proxyArray = proxyApplications.split(",");
                for (String proxyApplication : proxyArray) {
                    ITPFApplicationListener listener = newApplicationInstance(proxyApplication);
                    if (listener != null) {
                        listApplicationListener.add(listener);
                    }
                }
            }
        }
        // Forwarded only after every listener has been built, so each sees the same application
        // and base context.
        for (ITPFApplicationListener listener : listApplicationListener) {
            listener.attachBaseContext(application, baseContext);
        }
    }

    /**
     * The log plugin is initialized before the proxy listeners run, so they can log from their
     * onCreate.
     */
    public void onCreate(Application application) {
        this.application = application;
        TPFPluginLog.getInstance().init();
        for (ITPFApplicationListener listener : listApplicationListener) {
            listener.onCreate(application);
        }
    }

    /**
     * Each call is wrapped so that a listener class lacking this method raises
     * AbstractMethodError, which is printed, and the remaining listeners are still called.
     */
    public void onConfigurationChanged(Application application, Configuration configuration) {
        for (ITPFApplicationListener listener : listApplicationListener) {
            try {
                TPFLog.d(TAG, "onConfigurationChanged");
                listener.onConfigurationChanged(application, configuration);
            } catch (AbstractMethodError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only listeners that are TPFDefaultApplicationListener instances receive this; other
     * listeners are skipped.
     */
    public void onLowMemory(Application application) {
        for (ITPFApplicationListener listener : listApplicationListener) {
            try {
                if (listener instanceof TPFDefaultApplicationListener) {
                    TPFLog.d(TAG, "onLowMemory");
                    listener.onLowMemory(application);
                }
            } catch (AbstractMethodError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same filter as onLowMemory: only TPFDefaultApplicationListener instances get the trim level.
     */
    public void onTrimMemory(Application application, int level) {
        for (ITPFApplicationListener listener : listApplicationListener) {
            try {
                if (listener instanceof TPFDefaultApplicationListener) {
                    TPFLog.d(TAG, "onTrimMemory");
                    listener.onTrimMemory(application, level);
                }
            } catch (AbstractMethodError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty name, for a name beginning with a dot, and when the class cannot
     * be found or instantiated (the error is printed). newInstance needs an accessible no-argument
     * constructor. A class that loads but does not implement ITPFApplicationListener fails the
     * cast, which is not caught here and propagates out of attachBaseContext.
     */
    private ITPFApplicationListener newApplicationInstance(String className) {
        if (TextUtils.isEmpty(className)) return null;
        if (className.startsWith(".")) return null;
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
            return (ITPFApplicationListener) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Forwards the result to every activity listener in registration order; the same pattern
     * serves the lifecycle methods below.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onBackPressed();
            }
        }
    }

    public void onCreate() {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onCreate();
            }
        }
    }

    /**
     * Unlike the application-level version, this logs the failing listener's class and rethrows
     * AbstractMethodError, so later listeners are not called and the error reaches the caller.
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                try {
                    listener.onConfigurationChanged(newConfig);
                } catch (AbstractMethodError e) {
                    TPFLog.e(TAG, "error onConfigurationChanged, listener: " + listener.getClass().getName());
                    e.printStackTrace();
                    throw e;
                }
            }
        }
    }

    public void onStart() {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onStart();
            }
        }
    }

    /**
     * The heartbeat goes out after all listeners have resumed; onPause stops the matching timer.
     */
    public void onResume() {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onResume();
            }
        }
        TPFEventAgent.sendHeartBeat();
    }

    public void onPause() {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onPause();
            }
        }
        // The heartbeat timer stops on every pause; the retry timer in onStop stops only when the
        // Activity is finishing.
        TPFEventAgent.stopTimer(TPFEventAgent.MSG_HEART_BEAT);
    }

    public void onStop() {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onStop();
            }
        }
        // context is the Activity passed to init; before init it is null and the retry timer is
        // never stopped.
        if (context != null && context.isFinishing()) {
            TPFEventAgent.stopTimer(TPFEventAgent.MSG_RETRY);
        }
    }

    public void onDestroy() {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onDestroy();
            }
        }
    }

    public void onRestart() {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onRestart();
            }
        }
    }

    public void onNewIntent(final Intent intent) {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onNewIntent(intent);
            }
        }
    }

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (listActivityListener != null) {
            for (ITPFActivityListener listener : listActivityListener) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Goes only to the single launch listener; the Activity argument is not stored in
     * launchActivity here.
     */
    public void onLaunchCreate(Activity launchActivity) {
        if (launchListener != null) {
            launchListener.onCreate(launchActivity);
        }
    }

    public void onLaunchNewIntent(Intent intent) {
        if (launchListener != null) {
            launchListener.onNewIntent(intent);
        }
    }

    /**
     * Each result method from here on forwards its arguments unchanged to every registered SDK
     * listener in order; with no listener registered the result is dropped.
     */
    public void onLoginResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onLoginResult(code, param, info);
        }
    }

    public void onLogoutResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onLogoutResult(code, param, info);
        }
    }

    public void onPayResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onPayResult(code, param, info);
        }
    }

    public void onExitResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onExitResult(code, param, info);
        }
    }

    public void onShareResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onShareResult(code, param, info);
        }
    }

    public void onCommonResult(int code, String action, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onCommonResult(code, action, param, info);
        }
    }

    public void onCommonResultEx(int code, String action, String param, JSONObject ext) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onCommonResultEx(code, action, param, ext);
        }
    }

    public void onDownloadResult(int code, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onDownloadResult(code, info);
        }
    }

    public void onDownloadProgress(TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onDownloadProgress(info);
        }
    }

    public void onDownloadResultEx(int code, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onDownloadResultEx(code, info);
        }
    }

    public void onDownloadProgressEx(TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onDownloadProgressEx(info);
        }
    }

    public void onPermissionsResult(int ret, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onPermissionsResult(ret, info);
        }
    }

    public void onScanQRCodeResult(int code, String content, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onScanQRCodeResult(code, content, info);
        }
    }

    public void onInternalCallback(String name, String content) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onInternalCallback(name, content);
        }
    }

    public void onAdResult(int code, String adInfo, TPFSdkInfo ext, JSONObject params) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onAdResult(code, adInfo, ext, params);
        }
    }

    public void onRegisterResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onRegisterResult(code, param, info);
        }
    }

    public void onRegisterResultEx(int status, String errMsg, TPFSdkInfo ext, JSONObject extra) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onRegisterResultEx(status, errMsg, ext, extra);
        }
    }

    public void onBindAccountResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onBindAccountResult(code, param, info);
        }
    }

    public void onPwdChangeResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onPwdChangeResult(code, param, info);
        }
    }

    /**
     * Forwards to onVerifyCodeResult, a method named differently from this one.
     */
    public void onVerifyCode(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onVerifyCodeResult(code, param, info);
        }
    }

    public void onRealNameVerify(int code, String realNameInfo, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onRealNameVerify(code, realNameInfo, info);

        }
    }

    public void onRealNameVerifyEx(int code, String realNameInfo, TPFSdkInfo info, JSONObject extend) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onRealNameVerifyEx(code, realNameInfo, info, extend);
        }
    }

    public void onPluginNotify(String param) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onPluginNotify(param);
        }
    }

    public void onQueryPhoneResult(int code, String phoneNo, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onQueryPhoneResult(code, phoneNo, info);
        }
    }

    public void onVerifyCodeCheckResult(int code, String ticket, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onVerifyCodeCheckResult(code, ticket, info);
        }
    }


    public void onBindPhoneResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onBindPhoneResult(code, param, info);
        }
    }

    public void onGiftCodeResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onGiftCodeResult(code, param, info);
        }
    }

    /**
     * Forwards to onUserProtoColResult on the listener interface.
     */
    public void onUserProtocolResult(int code, String param, TPFSdkInfo info) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onUserProtoColResult(code, param, info);
        }
    }

    public void onGameResult(String res) {
        for (ITPFSdkListener listener : listSdkListener) {
            listener.onGameResult(res);
        }
    }

    /**
     * Stores the Activity, then initializes the device helper and the modules in this order. One
     * try block wraps them all, so an exception in any step skips every later step and is only
     * printed. TPFEventAgent is the one module that is handed the Activity directly.
     */
    public void init(Activity main) {
        this.context = main;
        try {
            TPFDevice.initDevice(context);
            TPFUser.getInstance().init();
            TPFPay.getInstance().init();
            TPFShare.getInstance().init();
            TPFPush.getInstance().init();
            TPFAnalytics.getInstance().init();
            TPFPluginPay.getInstance().init();
            TPFAd.getInstance().init();
            TPFPluginDownload.getInstance().init();
            TPFPluginScan.getInstance().init();
            TPFPluginMgr.getInstance().init();
            TPFEventAgent.init(context);
            TPFQQ.getInstance().init();
            TPFKVStorage.getInstance().init();
            TPFGameComponents.getInstance().init();
            TPFPluginLogin.getInstance().init();
            TPFPluginGeography.getInstance().init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting puts the runnable on the main queue even when the caller is already on the main
     * thread, so it runs after the current message finishes.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    /**
     * Null until attachBaseContext has run.
     */
    public TPFSdkInfo getTpfConfig() {
        return tpfConfig;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public void switchEnv(String env) {
        EnvironmentUtils.switchEnv(env);
    }

    public String getEnvConfig() {
        return EnvironmentUtils.getEnvConfig();
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Passes true to the device helper's unique-id lookup.
     */
    public String getDeviceId() {
        return TPFDevice.getUniqueDeviceId(true);
    }

    public String readDeviceIdentify() {
        return "";
    }

    /**
     * Returns 0 when the config is missing or lacks the key; getChannelIDEx reads the same key as
     * a string and defaults to "0".
     */
    public  int getChannelID() {
        if (tpfConfig!= null && tpfConfig.contains("tpf_channel_id")) {
            return tpfConfig.getInt("tpf_channel_id");
        }
        return 0;
    }

    /**
     * Defaults to 0; getAppIDEx reads the same key as a string and defaults to "0".
     */
    public int getAppID() {
        if (tpfConfig!= null && tpfConfig.contains("tpf_app_id")) {
            return tpfConfig.getInt("tpf_app_id");
        }
        return 0;
    }

    public String getChannelIDEx() {
        if (tpfConfig != null && tpfConfig.contains("tpf_channel_id")) {
            return tpfConfig.getString("tpf_channel_id");
        }
        return "0";
    }

    /**
     * Reads the non-update config rather than tpfConfig and defaults to "0".
     */
    public String getSubChannelID() {
        if (tpfNonUpdateConfig != null && tpfNonUpdateConfig.contains("tpf_sub_channel_id")) {
            return tpfNonUpdateConfig.getString("tpf_sub_channel_id");
        }
        return "0";
    }

    public String getAppIDEx() {
        if (tpfConfig!= null && tpfConfig.contains("tpf_app_id")) {
            return tpfConfig.getString("tpf_app_id");
        }
        return "0";
    }

    /**
     * Empty string when the key is absent, as for the other string getters below.
     */
    public String getAppKey() {
        if (tpfConfig!= null && tpfConfig.contains("tpf_app_key")) {
            return tpfConfig.getString("tpf_app_key");
        }
        return "";
    }

    public String getAppSecret() {
        if (tpfConfig!= null && tpfConfig.contains("tpf_app_secret")) {
            return tpfConfig.getString("tpf_app_secret");
        }
        return "";
    }

    public String getPackageSuffix() {
        if (tpfConfig!= null && tpfConfig.contains("tpf_package_suffix")) {
            return tpfConfig.getString("tpf_package_suffix");
        }
        return "";
    }

    public String getPFID() {
        if (tpfConfig!= null && tpfConfig.contains("tpf_pf_id")) {
            return tpfConfig.getString("tpf_pf_id");
        }
        return "";
    }

    public String getPKID() {
        if (tpfConfig!= null && tpfConfig.contains("tpf_pk_id")) {
            return tpfConfig.getString("tpf_pk_id");
        }
        return "";
    }

    public String getPayID() {
        if (tpfConfig!= null && tpfConfig.contains("tpf_pk_id")) {
            return tpfConfig.getString("tpf_pk_id");
        }
        return "";
    }

    /**
     * Generic lookup for any tpfConfig key; returns an empty string when it is absent or when the
     * config is not loaded.
     */
    public String getTpfSdkConfigParam(String param) {
        if (tpfConfig != null && tpfConfig.contains(param)) {
            return tpfConfig.getString(param);
        }
        return "";
    }

    /**
     * Ignores null and any listener already present (by equals); listeners are never removed.
     */
    public void setSdkListener(ITPFSdkListener listener) {
        if (!listSdkListener.contains(listener) && listener != null) {
            listSdkListener.add(listener);
        }
    }

    public void setActivityListener(ITPFActivityListener listener) {
        if (!listActivityListener.contains(listener) && listener != null) {
            listActivityListener.add(listener);
        }
    }

    /**
     * Replaces any earlier launch listener; passing null turns the launch callbacks off.
     */
    public void setLaunchListener(ITPFLaunchListener launchListener) {
        this.launchListener = launchListener;
    }

    public Activity getLaunch() {
        return launchActivity;
    }

    public void setLaunchActivity(Activity launchActivity) {
        this.launchActivity = launchActivity;
    }

    /**
     * Logs the request as JSON before delegating, so info must be non-null.
     */
    public boolean prePay(TPFSdkInfo info) {
        TPFLog.d(TAG, "预下单,参数:" + info.toJson());
        return TPFSinglePay.getInstance().prePay(info);
    }

    public boolean queryOrder(TPFSdkInfo info) {
        TPFLog.d(TAG, "订单查询,参数:" + info.toJson());
        return TPFSinglePay.getInstance().queryOrder(info);
    }

    public boolean queryOrderList(TPFSdkInfo info) {
        TPFLog.d(TAG, "订单列表查询,参数:" + info.toJson());
        // Channel ID 23 routes to TPFPay; every other value, including the default 0, goes to
        // TPFSinglePay.
        if (getChannelID() == 23) {
            return TPFPay.getInstance().queryOrderList(info);
        } else {
            return TPFSinglePay.getInstance().queryOrderList(info);
        }
    }

    public boolean confirmOrder(TPFSdkInfo info) {
        TPFLog.d(TAG, "确认发货,参数:" + info.toJson());
        // Same channel split as queryOrderList.
        if (getChannelID() == 23) {
            return TPFPay.getInstance().confirmOrder(info);
        } else {
            return TPFSinglePay.getInstance().confirmOrder(info);
        }
    }

    public String getSystemVersion() {
        return TPFDevice.getSystemVersion();
    }

    public String getSystemModel() {
        return TPFDevice.getSystemModel();
    }

    public String getDeviceBrand() {
        return TPFDevice.getDeviceBrand();
    }

    public String getCpuInfo() {
        return TPFDevice.getCpuInfo();
    }

    public int getSDKVersionCode() {
        return TPF_VERSION;
    }

    /**
     * True only when the key holds exactly "1"; a missing config or key counts as false.
     */
    public boolean isOfficial() {
        if (tpfConfig != null && tpfConfig.contains("tpf_is_official")) {
            return "1".equals(tpfConfig.getString("tpf_is_official"));
        }
        return false;
    }

    /**
     * Wraps info in a BusinessRequest and posts it; this method returns no result.
     */
    public void sendGameReq(TPFSdkInfo info) {
        BusinessRequest request = new BusinessRequest(info);
        request.post();
    }

    /**
     * Reads the key without a presence check, so tpfConfig must already be loaded by
     * attachBaseContext.
     */
    public String getPayHost() {
        return tpfConfig.getString("tpf_pay_host");
    }

    /**
     * Same precondition as getPayHost.
     */
    public String getProxyHost() {
        return tpfConfig.getString("tpf_proxy_host");
    }
}
