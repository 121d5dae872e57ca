/*
 * Connects the AppLog analytics SDK to the host activity's lifecycle through a lazily created
 * singleton. initActivity installs a TPFSdk listener whose onCreate runs initSdk; on Android 6.0
 * and later this checks READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE, starts AppLog at once if the
 * phone permission is held, and otherwise requests what is missing and retries from the permission
 * callback. onResume and onPause are forwarded to AppLog, while register and pay send game events
 * through GameReportHelper and both return true.
 */
package com.telvonix.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.util.TPFLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

    class ToutiaoSDK {

        private static final String TAG = "TPF.Toutiao";
        private static ToutiaoSDK instance;
        private static final int READ_PHONE_PERMISSION_REQUEST_CODE = 300111;

        private ToutiaoSDK() {

        }

        /**
         * Get singleton instance
         *
         * @return instance
         */
        static ToutiaoSDK getInstance() {
            // The outer check skips the lock once the instance exists; the second check inside the
            // class lock stops two threads that both saw null from each building one.
            if (null == instance) {
                synchronized (ToutiaoSDK.class) {
                    if (null == instance) {
                        instance = new ToutiaoSDK();
                    }
                }
            }
            return instance;
        }

        private void initSdk(final Activity activity) {

            //动态权限申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.checkAndRequestPermission(activity);
            } else {
                // Below API 23 permissions are granted at install time, so there is nothing to ask
                // for and AppLog starts at once.
                this.initToutiao();
            }
        }

        /**
         * android 6.0
         *
         * @param activity
         */
        @TargetApi(Build.VERSION_CODES.M)
        private void checkAndRequestPermission(Activity activity) {

            PackageManager packageManager = activity.getPackageManager();

            // The package name comes from the SDK's shared context rather than the activity, so
            // TPFSdk must already hold a context.
            String packageName = TPFSdk.getInstance().getContext().getPackageName();

            List<String> lackedPermission = new ArrayList<>();
            if (packageManager.checkPermission("android.permission.READ_PHONE_STATE", packageName) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add("android.permission.READ_PHONE_STATE");
            }

            if (packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", packageName) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // AppLog starts as soon as the phone permission is held, even when storage is still
            // missing; the storage request below then runs without delaying it.
            if (!lackedPermission.contains("android.permission.READ_PHONE_STATE")) {
                this.initToutiao();
            }

            // Permission not passed
            if (!lackedPermission.isEmpty()) {
                TPFLog.w(TAG, "lackPermission");
                String[] request = new String[lackedPermission.size()];
                lackedPermission.toArray(request);
                // The answer arrives through onRequestPermissionsResult in the listener set by
                // initActivity, which starts AppLog when READ_PHONE_STATE was part of this
                // request.
                activity.requestPermissions(request, READ_PHONE_PERMISSION_REQUEST_CODE);
            }
        }

        private void initToutiao() {
            // Both the AppLog app ID and the channel come from TPFSdk configuration, so TPFSdk
            // must be set up before this runs.
            String appId = TPFSdk.getInstance().getTpfSdkConfigParam("Toutiao_AppID");
            InitConfig appLogConfig = new InitConfig(appId, TPFSdk.getInstance().getSubChannelID());
            //Select the Chinese server for default
            appLogConfig.setUriConfig(0);
            appLogConfig.setEnablePlay(true);
            //Enable SDK automatically within the SDK
            appLogConfig.setAutoStart(true);
            AppLog.init(TPFSdk.getInstance().getContext(), appLogConfig);
        }

        //用户注册上报（建议在注册成功后调用）
        boolean register() {
            //第一个参数为注册方式,如邮箱,手机号等，若未知注册方式，可传入空字符串,第二个参数为注册是否成功，true为成功，false为失败
            GameReportHelper.onEventRegister("mobile", true);
            // Always reports a successful mobile registration and returns true; nothing here can
            // fail.
            return true;
        }

        //付费上报（建议在付费成功后调用）
        boolean pay(TPFSdkInfo sdkInfo) {

            JSONObject extra = sdkInfo.getJson("Extra");
            // Amount is read as an integer in hundredths and divided by 100.0, so 648 is reported
            // as 6.48. Order, item and payment type are sent as null, with quantity 1, currency ¥
            // and real money. A missing or non-integer Amount throws JSONException, which is only
            // logged.
            try {
                //第一个参数为订单id，参数类型为String
                //第二个参数为商品id，参数类型为String
                //第三个参数为商品价格，参数类型为String
                //第四个参数为商品数量，参数类型为int
                //第五个参数为支付类型，如支付宝支付、微信支付等，参数类型为String
                //第六个参数为货币类型，如人民币"¥"，但key必须为currency，参数类型为String
                //第七个参数为真假钱，如果是虚拟币，参数为false;如果是真实货币，参数为true，参数类型为boolean
                //第八个参数为具体金额，参数类型为double
                GameReportHelper.onEventPurchase(null, null, null, 1, null, "¥", true, extra.getInt("Amount") / 100.0);
            } catch (JSONException e) {
                TPFLog.e(TAG,"pay event fail",e);
            }

            // Returns true whether or not the purchase event was sent.
            return true;
        }

        /**
         * Installs the TPFSdk activity listener; AppLog startup hangs off its onCreate callback,
         * and the captured activity is the one every callback passes to AppLog.
         */
        void initActivity(final Activity activity) {
            // sdk activity lifecycle callback
            TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {

                @Override
                public void onCreate() {
                    initSdk(activity);
                }

                @Override
                public void onResume() {
                    super.onResume();
                    AppLog.onResume(activity);
                }

                @Override
                public void onPause() {
                    super.onPause();
                    AppLog.onPause(activity);
                }

                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

                    // Joins the permission names into one string and searches it, so initToutiao
                    // runs whenever this result lists READ_PHONE_STATE; requestCode and
                    // grantResults are not read.
                    if (Arrays.toString(permissions).contains("android.permission.READ_PHONE_STATE")) {
                        initToutiao();
                    }
                }
            });

        }
    }
