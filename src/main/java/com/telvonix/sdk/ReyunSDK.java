/*
 * Wraps the Reyun Tracking SDK: init stores the app key and sub-channel id, initActivity installs
 * an activity listener that starts Tracking on create and exits it on destroy, and the event
 * methods send registration, login, order, payment and ad events. On Android 6.0 and above,
 * starting Tracking depends on the phone-state permission, which is either already granted or
 * reported back through onRequestPermissionsResult. Order and payment amounts arrive in cents and
 * are sent as yuan rounded to two places.
 */
package com.telvonix.sdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.reyun.tracking.sdk.Tracking;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.util.TPFLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class ReyunSDK {
    private static final String TAG = "TPF.Reyun";
    private static final int READ_PHONE_PERMISSION_REQUEST_CODE = 10111;

    private String appKey; //热云注册的APP Key
    private String subChannelId; //渠道号

    private static ReyunSDK instance;

    static ReyunSDK getInstance() {
        if (instance == null) {
            synchronized (ReyunSDK.class) {
                if (instance == null) {
                    instance = new ReyunSDK();
                }
            }
        }
        return instance;
    }

    private ReyunSDK() {
    }

    void init(TPFSdkInfo config) {
        // Must run before initSdk, since every Tracking.initWithKeyAndChannelId call reads these
        // two fields.
        appKey = config.getString("Reyun_AppKey");
        subChannelId = TPFSdk.getInstance().getSubChannelID();
    }

    void initActivity(final Activity activity) {
        // Tracking starts only when TPFSdk delivers onCreate to this listener, and exitSdk runs on
        // onDestroy.
        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener(){
            @Override
            public void onCreate() {
                super.onCreate();
                initSdk(activity);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                Tracking.exitSdk();
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                String permissionsText = Arrays.toString(permissions);
                TPFLog.d(TAG, "onRequestPermissionsResult:" + requestCode + "," + permissionsText);
                // Only checks that READ_PHONE_STATE appears among the requested names, not
                // requestCode or grantResults, so Tracking starts after the dialog whatever the
                // user chose. When only storage was requested, Tracking already started in
                // checkAndRequestPermission and is not started again here.
                if (permissionsText.contains(Manifest.permission.READ_PHONE_STATE)) {
                    Tracking.initWithKeyAndChannelId(TPFSdk.getInstance().getApplication(), appKey, subChannelId);
                }
            }

        });
    }

    //初始化SDK
    private void initSdk(Activity activity) {
        //如果是OS 6以上的系统，要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        } else {
            //直接调用初始化接口
            Tracking.initWithKeyAndChannelId(TPFSdk.getInstance().getApplication(), appKey, subChannelId);
        }
    }



    /**
     * 权限检查方法，如果没有权限会动态申请相应权限
     * @param activity 当前Activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        int permissionCheck = 0;
        PackageManager packageManager = activity.getPackageManager();
        String packageName = TPFSdk.getInstance().getContext().getPackageName();

        // Both permissions are checked. For example, if phone state is granted but storage is
        // missing, Tracking starts at once and only storage is requested; if phone state is
        // missing, the start is deferred to onRequestPermissionsResult.
        List<String> lackedPermission = new ArrayList<>();
        permissionCheck = packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, packageName);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        permissionCheck = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        //已有读取手机状态权限时直接调用初始化方法
        if (!lackedPermission.contains(Manifest.permission.READ_PHONE_STATE)) {
            Tracking.initWithKeyAndChannelId(TPFSdk.getInstance().getApplication(), appKey, subChannelId);
        }
        if (!lackedPermission.isEmpty()) {
            TPFLog.w(TAG, "lackPermission");
            String[] requestedPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestedPermissions);
            // requestPermissions is asynchronous; the outcome arrives through the listener's
            // onRequestPermissionsResult under request code 10111.
            activity.requestPermissions(requestedPermissions, READ_PHONE_PERMISSION_REQUEST_CODE);
        }
    }

    boolean register(TPFSdkInfo param) {
        TPFLog.d(TAG, "register:" + param.toJson());
        //调用注册事件接口
        Tracking.setRegisterWithAccountID(param.getString("Id")); //账号ID
        return true;
    }

    boolean login(TPFSdkInfo param) {
        TPFLog.d(TAG, "login:" + param.toJson());
        //调用登录业务接口
        Tracking.setLoginSuccessBusiness(param.getString("Id"));//账号ID
        return true;
    }

    boolean customEvent(TPFSdkInfo param) {
        // A null result sends no event; any present value maps to an event name through
        // getAdEvent.
        Integer adType = param.getInt("AdType");
        if (adType != null) {
            Tracking.setEvent(getAdEvent(adType));
        }
        return true;
    }

    boolean order(TPFSdkInfo param) {
        TPFLog.d(TAG, "order:" + param.toJson());
        //统计下单接口
        try {
            // Order data is nested: "Extra" holds OrderId plus another JSON string, also named
            // "Extra", that carries Amount in cents.
            JSONObject payInfo = param.getJson("Extra");
            String orderId = payInfo.getString("OrderId");
            String extra = payInfo.getString("Extra");
            JSONObject extraParams = new JSONObject(extra);
            // Dividing by 100f converts cents to yuan, for example 1999 gives 19.99.
            float amount = extraParams.getInt("Amount") / 100f;
            // Formatting with Locale.US keeps the decimal separator a dot so Float.parseFloat can
            // read it back; the "0.00" pattern keeps two places, so 19.99 becomes "19.99" and then
            // 19.99f.
            Tracking.setOrder(orderId, "CNY",
                    Float.parseFloat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(amount))); //订单ID，货币类型，分转换为元
        } catch (JSONException e) {
            // A missing key or an unparsable inner string only logs; no event is sent and the
            // method still returns true.
            TPFLog.e(TAG, "order event fail", e);
        }
        return true;
    }

    boolean pay(TPFSdkInfo param) {
        TPFLog.d(TAG, "pay:" + param);
        // Unlike in order, payment data sits directly in "Extra": OrderId, InputPayMethod and
        // Amount in cents.
        JSONObject payInfo = param.getJson("Extra");
        try {
            String orderId = payInfo.getString("OrderId");
            String payMethod = payInfo.getString("InputPayMethod");
            float amount = payInfo.getInt("Amount") / 100f;
            Tracking.setPayment(orderId, payMethod, "CNY",
                    Float.parseFloat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(amount))); //订单ID，支付方式，货币类型，分转换为元
        } catch (JSONException e) {
            TPFLog.e(TAG, "pay event fail", e);
        }
        return true;
    }

    //广告类型转换为热云事件名
    private String getAdEvent(int adType) {
        // Any ad type other than the five listed maps to "event_3".
        switch (adType) {
            case TPFDefine.TPF_AD_TYPE_SPLASH:
                return "event_2";
            case TPFDefine.TPF_AD_TYPE_BANNER:
                return "event_5";
            case TPFDefine.TPF_AD_TYPE_INTERSTITIAL:
                return "event_4";
            case TPFDefine.TPF_AD_TYPE_VIDEO:
                return "event_1";
            case TPFDefine.TPF_AD_TYPE_FEED:
                return "event_6";
            default:
                return "event_3";
        }
    }
}
