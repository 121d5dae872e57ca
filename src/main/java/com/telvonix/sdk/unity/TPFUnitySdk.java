/*
 * Process-wide singleton that the Unity side calls to reach the SDK. Lifecycle hooks from the
 * Application, the game Activity and a launch Activity are forwarded to TPFSdk, and the activity
 * and application hooks are logged first. Feature calls mostly take a request string, wrap it in
 * TPFSdkInfo and route it to a module singleton such as TPFUser, TPFPay, TPFAd or TPFEventAgent.
 * Many of these return at once, and the shared state is one listener object that the constructor
 * registers with TPFSdk and that addCallback later fills. TPFSdk only receives the game Activity
 * through onCreate(Activity), so that hook has to run before the other activity hooks.
 */
package com.telvonix.sdk.unity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFGameComponents;
import com.telvonix.sdk.module.TPFKVStorage;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPluginDownload;
import com.telvonix.sdk.module.TPFPluginGeography;
import com.telvonix.sdk.module.TPFPluginLogin;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.module.TPFPluginScan;
import com.telvonix.sdk.module.TPFPush;
import com.telvonix.sdk.module.TPFQQ;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.NotchUtils;
import com.telvonix.sdk.util.TPFDevice;
import com.telvonix.sdk.util.TPFLog;

public class TPFUnitySdk {

    private static final String TAG = "TPFUnitySdk";

    /**
     * One listener for the life of the singleton: it is registered with TPFSdk once, and
     * addCallback changes what it holds instead of registering a new object.
     */
    private final TPFUnitySdkListener sdkListener = new TPFUnitySdkListener();
    /**
     * volatile lets a thread that sees a non-null value in the unlocked first check also see a
     * fully built instance. Without it, double-checked locking could publish a partly constructed
     * object.
     */
    private static volatile TPFUnitySdk sTpfUnitySdk;

    private TPFUnitySdk() {
        // Runs once, on the first getInstance call, so the listener is registered as a side effect
        // of whichever hook or API call touches this class first.
        TPFSdk.getInstance().setSdkListener(sdkListener);
    }

    public static TPFUnitySdk getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance and registering a second
        // listener.
        if (null == sTpfUnitySdk) {
            synchronized (TPFUnitySdk.class) {
                if (null == sTpfUnitySdk) {
                    sTpfUnitySdk = new TPFUnitySdk();
                }
            }
        }
        return sTpfUnitySdk;
    }

    /**
     * Application-level hooks take the Application rather than an Activity and forward to the
     * TPFSdk overloads that accept it.
     */
    public void onAttachBaseContext(Application application, Context baseContext) {
        TPFLog.d(TAG, "onSdkAttachContext");
        TPFSdk.getInstance().attachBaseContext(application, baseContext);
    }

    public void onCreate(Application application) {
        TPFLog.d(TAG, "onSdkAppCreate");
        TPFSdk.getInstance().onCreate(application);
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        TPFLog.d(TAG, "onSdkAppConfiguration");
        TPFSdk.getInstance().onConfigurationChanged(application, newConfig);
    }

    public void onLowMemory(Application application) {
        TPFLog.d(TAG, "onSdkLowMemory");
        TPFSdk.getInstance().onLowMemory(application);
    }

    /**
     * level is passed through unchanged as the Android trim-memory level.
     */
    public void onTrimMemory(Application application, int level) {
        TPFLog.d(TAG, "onSdkTrimMemory");
        TPFSdk.getInstance().onTrimMemory(application, level);
    }

	// region activity

    public void onCreate(Activity gameActivity) {
        // Chosen when an Activity is passed, as GameActivity does with this. init hands TPFSdk the
        // Activity before its onCreate runs, and no other hook in this region supplies an
        // Activity.
        TPFLog.d(TAG, "onSdkCreate");
		TPFSdk.getInstance().init(gameActivity);
        TPFSdk.getInstance().onCreate();
    }

    public void onStart() {
        TPFLog.d(TAG, "onSdkStart");
        TPFSdk.getInstance().onStart();
    }

    public void onResume() {
        TPFLog.d(TAG, "onSdkResume");
        TPFSdk.getInstance().onResume();
    }

    public void onPause() {
        TPFLog.d(TAG, "onSdkPause");
        TPFSdk.getInstance().onPause();
    }

    public void onStop() {
        TPFLog.d(TAG, "onSdkStop");
        TPFSdk.getInstance().onStop();
    }

    public void onDestroy() {
        TPFLog.d(TAG, "onSdkDestroy");
        TPFSdk.getInstance().onDestroy();
    }

    public void onRestart() {
        TPFLog.d(TAG, "onSdkRestart");
        TPFSdk.getInstance().onRestart();
    }

    public void onNewIntent(Intent intent) {
        TPFLog.d(TAG, "onNewIntent");
        TPFSdk.getInstance().onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        TPFLog.d(TAG, "onSdkConfigurationChanged");
        TPFSdk.getInstance().onConfigurationChanged(newConfig);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TPFLog.d(TAG, "onSdkActivityResult");
        TPFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TPFLog.d(TAG, "onRequestPermissionsResult");
        TPFSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // endregion

	// region launch

    public void onLaunchCreate(Activity launchActivity) {
        // Launch hooks serve a separate launch Activity and, unlike the hooks above, are forwarded
        // without logging.
        TPFSdk.getInstance().onLaunchCreate(launchActivity);
    }

    public void onLaunchNewIntent(Intent intent) {
        TPFSdk.getInstance().onLaunchNewIntent(intent);
    }

	// endregion

    public void addCallback(ITPFListener callback) {
        // Replacing the callback later needs no re-registration, because TPFSdk already holds
        // sdkListener from the constructor.
        sdkListener.setListener(callback);
    }

    public int getTpfVersion() {
        return TPFSdk.getInstance().getSDKVersionCode();
    }

    public String getChannelId() {
        // Backed by getChannelIDEx, not a plain channel getter.
        return TPFSdk.getInstance().getChannelIDEx();
    }

    public boolean isOfficial() {
        return TPFSdk.getInstance().isOfficial();
    }

    public boolean login() {
        return TPFUser.getInstance().login();
    }

    public boolean login(String sdkInfoStr) {
        // TextUtils.isEmpty is true for both null and "", so either value falls back to the
        // parameterless login. For example, login(null) behaves exactly like login(), while any
        // other string is parsed into TPFSdkInfo first.
        if (TextUtils.isEmpty(sdkInfoStr)) {
            return TPFUser.getInstance().login();
        } else {
            TPFSdkInfo sdkInfo = new TPFSdkInfo(sdkInfoStr);
            return TPFUser.getInstance().login(sdkInfo);
        }
    }

    public void loginWithMethod(String requestStr) {
        // The raw string goes to the login plugin unparsed, unlike login(String).
        TPFPluginLogin.getInstance().login(requestStr);
    }

    public boolean logout() {
        return TPFUser.getInstance().logout();
    }

    public boolean exit() {
        return TPFUser.getInstance().exit();
    }

    public void loadAd(int adsType, String adsId) {
        // Ads are loaded and shown by type plus id, clicked by id alone, and getAdPosId looks up a
        // position id from the type only.
        TPFAd.getInstance().loadAd(adsType, adsId);
    }

    public void showAd(int adsType, String adsId) {
        TPFAd.getInstance().showAd(adsType, adsId);
    }

    public void clickAd(String adsId) {
        TPFAd.getInstance().clickAd(adsId);
    }

    public String getAdPosId(int adsType){
        return TPFAd.getInstance().getAdPosId(adsType);
    }

    public boolean submitInfo(String infoJsonStr) {
        TPFLog.d(TAG, "submit:" + infoJsonStr);
        // The same parsed object is stored on TPFLogin and then submitted. The store happens
        // before, and regardless of, the boolean that submitExtraData returns, and getSubmitInfo
        // later reads it back.
        TPFSdkInfo infoJson = new TPFSdkInfo(infoJsonStr);
        TPFLogin.getInstance().setGameInfo(infoJson);
        return TPFUser.getInstance().submitExtraData(infoJson);
    }

    public boolean eventReport(String eventId, String eventType, String eventExtra) {
        // Builds the payload from three separate fields under "user_event", whereas the one-string
        // overload parses a whole request under "custom_event". Both return true without looking
        // at the report.
        TPFSdkInfo eventReportJson = new TPFSdkInfo();
        eventReportJson.put("eventId", eventId);
        eventReportJson.put("eventType", eventType);
        eventReportJson.put("eventExtra", eventExtra);
        TPFEventAgent.eventReport("user_event", eventReportJson);
        return true;
    }

    public boolean eventReport(String requestStr) {
        TPFSdkInfo eventReportJson = new TPFSdkInfo(requestStr);
        TPFEventAgent.eventReport("custom_event", eventReportJson);
        return true;
    }

    /**
     * Each of these wraps the request and reports it under a fixed category: coin_trade,
     * item_trade or game_quest. The returned true says nothing about delivery.
     */
    public boolean coinTradeEvent(String requestStr) {
        TPFSdkInfo eventReportJson = new TPFSdkInfo(requestStr);
        TPFEventAgent.eventReport("coin_trade", eventReportJson);
        return true;
    }

    public boolean propTradeEvent(String requestStr) {
        TPFSdkInfo eventReportJson = new TPFSdkInfo(requestStr);
        TPFEventAgent.eventReport("item_trade", eventReportJson);
        return true;
    }

    public boolean gameTaskEvent(String requestStr) {
        TPFSdkInfo eventReportJson = new TPFSdkInfo(requestStr);
        TPFEventAgent.eventReport("game_quest", eventReportJson);
        return true;
    }

    public void levelEvent(String requestStr) {
        // Same pattern under "game_level", but nothing is returned.
        TPFSdkInfo eventReportJson = new TPFSdkInfo(requestStr);
        TPFEventAgent.eventReport("game_level", eventReportJson);
    }

    public void adEvent(String requestStr) {
        // Unlike the other events, the string is not parsed here and goes to gameEventReport under
        // "ad".
        TPFEventAgent.gameEventReport("ad", requestStr);
    }

    public boolean pay(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        // PayMethod picks the route. "1" goes to payWechat and "2" to payAli, while a missing key
        // defaults to "0", which, like any other value, falls to TPFPay. For example, PayMethod
        // "2" reaches payAli, and a request with no PayMethod reaches TPFPay.pay.
        String payMethod = request.getString("PayMethod", "0");
        switch (payMethod) {
            case "1":
                TPFPluginPay.getInstance().payWechat(request);
                break;
            case "2":
                TPFPluginPay.getInstance().payAli(request);
                break;
            default:
                TPFPay.getInstance().pay(request);
                break;
        }
        // true comes back on every route and only means the request was dispatched.
        return true;
    }

    public boolean prePay(final String requestStr) {
        // The request is parsed on the caller's thread and must be final to be captured by the
        // Runnable. prePay is posted to the main thread, so true is returned before it has run.
        final TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdk.getInstance().prePay(request);
            }
        });
        return true;
    }

    public boolean queryOrder(final String requestStr) {
        // Same pattern as prePay: parse now, run queryOrder later on the main thread, and return
        // true at once.
        final TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdk.getInstance().queryOrder(request);
            }
        });
        return true;
    }

    public boolean queryOrderList(final String requestStr) {
        // Same deferred main-thread dispatch for queryOrderList.
        final TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdk.getInstance().queryOrderList(request);
            }
        });
        return true;
    }

    public boolean confirmOrder(final String requestStr) {
        // Same deferred main-thread dispatch for confirmOrder, so the caller cannot learn the
        // outcome from the return value.
        final TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdk.getInstance().confirmOrder(request);
            }
        });
        return true;
    }

    public boolean register(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        // Unlike the void account calls below, register passes back TPFUser's boolean.
        return TPFUser.getInstance().register(request);
    }

    public void verifyCode(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFUser.getInstance().verifyCode(request);
    }

    public void forgetPwd(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFUser.getInstance().forgetPwd(request);
    }

    public void changePwd(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFUser.getInstance().changePwd(request);
    }

    public void bindAccount(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFUser.getInstance().bindAccount(request);
    }

    public void realNameVerify(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFUser.getInstance().realNameVerify(request);
    }

    public void queryRealName(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        // Routed to queryAntiAddiction on TPFUser.
        TPFUser.getInstance().queryAntiAddiction(request);
    }

    public void queryUserBind(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        // Routed to checkAccountBind.
        TPFUser.getInstance().checkAccountBind(request);
    }

    public boolean isSupportStartAuth() {
        // Capability checks ask TPFUser by method name: "startAuth" here and "autoPopAuth" below.
        return TPFUser.getInstance().isSupportMethod("startAuth");
    }

    public boolean isAutoPopAuth() {
        return TPFUser.getInstance().isSupportMethod("autoPopAuth");
    }

    public void jumpToCommunity() {
        TPFUser.getInstance().jumpToCommunity();
    }

    public boolean queryPhoneNum(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        // The phone-number calls below each parse the request and return TPFUser's boolean
        // directly.
        return TPFUser.getInstance().queryPhoneNum(request);
    }

    public boolean fetchPhoneCode(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        return TPFUser.getInstance().fetchPhoneCode(request);
    }

    public boolean checkPhoneCode(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        return TPFUser.getInstance().checkPhoneCode(request);
    }

    public boolean bindPhone(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        return TPFUser.getInstance().bindPhone(request);
    }

    public boolean scanQRCode(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        return TPFPluginScan.getInstance().scanQRCode(request);
    }

    public boolean download(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        // Download, pause and install all go to the same TPFPluginDownload singleton, each with
        // its own parsed request.
        return TPFPluginDownload.getInstance().download(request);
    }

    public boolean pauseDownload(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        return TPFPluginDownload.getInstance().pause(request);
    }

    public boolean installApk(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        return TPFPluginDownload.getInstance().installApk(request);
    }

    public String readDeviceIdentify() {
        // A distinct TPFSdk call from getDeviceId below; the two are not interchangeable here.
        return TPFSdk.getInstance().readDeviceIdentify();
    }

    public Object getTPFPluginMgr(final String method) {
        return null;
    }

    public String getAppID() {
        // App credentials are read through TPFSdk on every call, with nothing cached in this
        // class.
        return TPFSdk.getInstance().getAppIDEx();
    }

    public String getAppKey() {
        return TPFSdk.getInstance().getAppKey();
    }

    public String getAppSecret() {
        return TPFSdk.getInstance().getAppSecret();
    }

    public String getLoginAppKey() {
        // There is no dedicated getter; this reads the "tpf_login_app_key" entry from the SDK
        // config parameters.
        return TPFSdk.getInstance().getTpfSdkConfigParam("tpf_login_app_key");
    }

    public String getSubChannelID() {
        return TPFSdk.getInstance().getSubChannelID();
    }

    public boolean queryGiftCode(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        return TPFUser.getInstance().queryGiftCode(request);
    }

    public boolean postGiftCode(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        return TPFUser.getInstance().postGiftCode(request);
    }

    public void agreeProtocol(String requestStr) {
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFLogin.getInstance().agreeProtocol(request);
    }

    public String getDeviceId() {
        return TPFSdk.getInstance().getDeviceId();
    }

    public boolean getUserInfo() {
        return TPFUser.getInstance().getUserInfo();
    }

    public String getEnvironConfig() {
        return TPFSdk.getInstance().getEnvConfig();
    }

    public void switchEnv(String envConfig) {
        // The config string is passed through unchanged, and getEnvironConfig above reads the
        // current value.
        TPFSdk.getInstance().switchEnv(envConfig);
    }

    public boolean relateAccount() {
        return TPFUser.getInstance().relateAccount();
    }

    public int getCurrentUserType() {
        return TPFUser.getInstance().getCurrentUserType();
    }

    public String getAdChannelId(){
        // Returns the same value as getSubChannelID, because both read TPFSdk.getSubChannelID.
        return TPFSdk.getInstance().getSubChannelID();
    }

    public void addPushTags(String... tags){
        // The varargs reach TPFPush as one array, so a call with no tags passes an empty array
        // rather than null.
        TPFPush.getInstance().addTags(tags);
    }

    public void getQQConfig(){
        TPFQQ.getInstance().getQQConfig();
    }

    public boolean joinQQGroup(){
        return TPFQQ.getInstance().joinQQGroup();
    }

    public void enableDebug() {
        // Switches on TPFLog debug output, which the TPFLog.d calls in this class go through.
        TPFLog.enableDebug();
    }

    public String getNotchInfo() {
        return NotchUtils.getNotchInfo();
    }

    //region KV存储
    public boolean kvSaveGameInfo(String value, long type) {
        // Save and batch save parse the value into TPFSdkInfo and pass type along, while query and
        // remove hand the raw string to TPFKVStorage.
        TPFSdkInfo request = new TPFSdkInfo(value);
        return TPFKVStorage.getInstance().kvSaveGameInfo(request, type);
    }

    public boolean kvQueryGameInfo(String value) {
        return TPFKVStorage.getInstance().kvQueryGameInfo(value);
    }

    public boolean kvRemoveGameInfo(String value) {
        return TPFKVStorage.getInstance().kvRemoveGameInfo(value);
    }

    public boolean kvBatchSaveGameInfo(String value, long type) {
        TPFSdkInfo request = new TPFSdkInfo(value);
        return TPFKVStorage.getInstance().kvBatchSaveGameInfo(request, type);
    }
    //endregion

    //region 游戏运营平台

    public void openWeb(String url) {
        // The URL goes to showWeb exactly as given.
        TPFGameComponents.getInstance().showWeb(url);
    }

    public void getWebUrls(String requestStr) {
        // These calls pass request strings through unparsed. Mail brief info takes a long type,
        // and onPushMsgRead takes an int.
        TPFGameComponents.getInstance().getWebUrls(requestStr);
    }

    public void getAnnouncements(String requestStr) {
        TPFGameComponents.getInstance().getAnnounceList(requestStr);
    }

    public void getMailsBriefInfo(long requestType) {
        TPFGameComponents.getInstance().getMailsBriefInfo(requestType);
    }

    public void getMailsDetailInfo(String requestStr) {
        TPFGameComponents.getInstance().getMailsDetailInfo(requestStr);
    }

    public void getCustomerServiceConfig() {
        TPFGameComponents.getInstance().getCustomerServiceConfig();
    }

    public void onPushMsgRead(int requestType) {
        TPFGameComponents.getInstance().onPushMsgRead(requestType);
    }
    //endregion

    public void sendGameRequest(String requestStr) {
        // Parsed into TPFSdkInfo, then sent with sendGameReq.
        TPFSdkInfo request = new TPFSdkInfo(requestStr);
        TPFSdk.getInstance().sendGameReq(request);
    }

    public String getUserId() {
        // The user id and token are read synchronously from TPFLogin's current state.
        return TPFLogin.getInstance().getUserId();
    }

    public String getToken() {
        return TPFLogin.getInstance().getToken();
    }

    public String getSubmitInfo() {
        // String form of the game info that submitInfo stored through setGameInfo.
        return TPFLogin.getInstance().getGameInfo().toString();
    }

    public void getLiveWeather() {
        TPFPluginGeography.getInstance().getLiveWeather();
    }


    public long getInternalAvailableSize() {
        // Free internal storage as reported by TPFDevice, returned as a long.
        return TPFDevice.getInternalAvailableSize();
    }

}
