/*
 * Holds the SDK's shared state for the game in one lazily created instance. init stores the
 * activity, AppInfo and listener that the later calls read, so it has to run before login, pay or
 * checkPay. login either reuses the saved account through LoginManager or opens UserActivity, and
 * a successful LoginManager login calls back into startServices, onLogin and showFloatView here.
 * Services stay tied to the activity that started them until stopServices unbinds them. Messages
 * posted to YPSdkHandler are shown as views on the main looper.
 */
package com.milero.sdk.cp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.GameReportHelper;
import com.milero.sdk.bean.AppConfigInfo;
import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.bean.InitRequestInfo;
import com.milero.sdk.bean.Payinfo;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.db.DBAccount;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.listener.PayListener;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.manager.InstallGameManager;
import com.milero.sdk.manager.LoginManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.pay.PayActivity;
import com.milero.sdk.services.GameTimeService;
import com.milero.sdk.services.RefreshTokenService;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.user.UserViewEnum;
import com.milero.sdk.user.VerifyRealnameDialog;
import com.milero.sdk.user.view.LoginQuickView;
import com.milero.sdk.user.view.LoginSuccessView;
import com.milero.sdk.view.floatview.FloatWindowView;
import com.milero.sdk.view.popview.MarqueePopView;
import com.milero.sdk.view.popview.YPToast;

import java.util.Map;

/**
 * The game's entry to the YP SDK: init, login, logout and role info; results go to its YPSdkListener.
 */
public class YPSdk {

    /**
     * The what values that YPSdkHandler.handleMessage understands; for each of them, msg.obj must
     * be the String to show.
     */
    public static final int HANDLER_CODE_SHOW_SUCCESS_VIEW = 0x1001;
    public static final int HANDLER_CODE_SHOW_MARQUEEVIEW = 0x1002;
    public static final int HANDLER_CODE_SHOW_TOAST_YOUKE = 0x1003;

    /**
     * Created on the first get(); get is synchronized, so two threads cannot create two instances.
     */
    private static YPSdk instance;

    /**
     * DeviceUtil.onRequestPermissionsResult sets this, and it is true only when every result in
     * the answer was a grant; it stays false until an answer arrives.
     */
    public boolean isPermission;
    /**
     * Stays null until the game calls setRoleInfo, which replaces the whole object.
     */
    public RoleInfo mRoleInfo;
    /** Toutiao (jrtt) purchase reporting is on: the H5 pay page asks the pay status and reports it. */
    public boolean ishasUsedJrtt;

    /**
     * Set by init and used for every screen, dialog, toast and service start; startServices
     * compares it with mServicesActivity to decide whether to rebind.
     */
    private Activity mGameActivity;
    private AppInfo mAppInfo;
    private YPSdkListener mListener;
    private final YPSdkHandler mHandler = new YPSdkHandler();
    /**
     * The activity the services were bound from, or null while they are stopped; stopServices
     * unbinds from this one because init may have replaced mGameActivity since then.
     */
    private Activity mServicesActivity;
    /**
     * Binder of the bound GameTimeService; it is null before the connection and after a disconnect
     * or stopServices.
     */
    private GameTimeService.IGameTimeService mGameTime;
    private final ServiceConnection mGameTimeConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of another type is ignored, so mGameTime stays null and stopServices skips
            // stopTimer.
            if (service instanceof GameTimeService.IGameTimeService) {
                mGameTime = (GameTimeService.IGameTimeService) service;
                // The timer starts when the connection arrives, not when bindService is called.
                mGameTime.startTimer();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After an unexpected disconnect, stopServices no longer calls stopTimer on the dead
            // binder.
            mGameTime = null;
        }
    };

    public static synchronized YPSdk get() {
        if (instance == null) {
            instance = new YPSdk();
        }
        return instance;
    }

    /**
     * Asks the YP server for the app configuration and reports onInit; also joins the LMZH results,
     * the saved-account database and the start-up permissions.
     */
    public void init(final Activity activity, AppInfo appInfo, YPSdkListener listener) {
        mGameActivity = activity;
        mAppInfo = appInfo;
        mListener = listener;
        LMZHfusion.getInstance().initCallback();
        AccountManager.get().setDbAccount(new DBAccount(activity));
        InstallGameManager.get().init(activity);
        RequestHelper.createInitRequest(activity, InitRequestInfo.buildParames(activity), "init", new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                JSONObject body = JSONObject.parseObject(response.get());
                // ret 0 marks success, and only then is the configuration stored; on a failure
                // AppInfo keeps whatever configuration it already had, and ConfigUtil reads that.
                if (body.getIntValue("ret") == 0) {
                    mAppInfo.setAppConfigInfo(body.getObject("data", AppConfigInfo.class));
                }
                // onInit is reported in both cases, SUCCESS for ret 0 and FAIL for anything else.
                mListener.onInit(body.getIntValue("ret") == 0 ? YPCode.CODE_SUCCESS : YPCode.CODE_FAIL);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A network failure reports FAIL and leaves the configuration untouched.
                mListener.onInit(YPCode.CODE_FAIL);
            }
        });
    }

    /**
     * With a saved password the last account logs in at once and the "switch account" panel shows;
     * otherwise (or when that login fails) the login screen opens.
     */
    public void login() {
        // An empty or missing saved password means there are no stored credentials, so the login
        // screen opens instead of a silent login.
        Map<String, String> saved = AccountManager.get().getQuicLoginAccount();
        if (TextUtils.isEmpty(saved.get("password"))) {
            showLoginView();
            return;
        }
        // logintype is saved as text and parsed back to the AccountConstants int.
        LoginManager.get().doLogin(mGameActivity, saved.get("account"), saved.get("password"),
                Integer.parseInt(saved.get("logintype")), LoginManager.LOGIN_TAG_NORMAL, new LoginManager.LoginListener() {
                    @Override
                    public void onComplete(boolean result) {
                        // Either the LMZH step or the YP step failed; LoginManager has already
                        // shown its message, and the user falls back to the login screen.
                        if (!result) {
                            showLoginView();
                            return;
                        }
                        // By this point LoginManager has already stored the session, started the
                        // services and sent onLogin; the real-name dialog comes before the switch
                        // panel.
                        VerifyRealnameDialog.showLoginVerifyDialog(mGameActivity);
                        new LoginQuickView(mGameActivity, new LoginQuickView.SwitchListener() {
                            @Override
                            public void clickListener() {
                                // Switching first logs out, which stops the services, hides the
                                // float view and sends onLogout, and only then opens the login
                                // screen.
                                logout();
                                showLoginView();
                            }
                        }).show();
                    }
                });
    }

    private void showLoginView() {
        mGameActivity.startActivity(UserActivity.createIntent(mGameActivity, UserViewEnum.LoginView));
    }

    public void logout() {
        LoginManager.get().doLogout(mGameActivity);
        mListener.onLogout(YPCode.CODE_SUCCESS);
    }

    /** After a login: the play-time report and the token refresh run from the game activity until logout. */
    public void startServices() {
        // When the services already run from this activity, it returns, so a second login does not
        // bind twice; for another activity, the old binding is stopped first.
        if (mServicesActivity == mGameActivity) {
            return;
        }
        stopServices();
        mServicesActivity = mGameActivity;
        // BIND_AUTO_CREATE creates the service if it is not running; the timer starts later in
        // onServiceConnected.
        mGameActivity.bindService(new Intent(mGameActivity, GameTimeService.class), mGameTimeConnection,
                Context.BIND_AUTO_CREATE);
        RefreshTokenService.startRTS(mGameActivity);
    }

    public void stopServices() {
        // When nothing was started, or it was already stopped, it returns, so a second call does
        // nothing.
        if (mServicesActivity == null) {
            return;
        }
        if (mGameTime != null) {
            // The timer is stopped before the unbind, while the binder is still valid.
            mGameTime.stopTimer();
            mGameTime = null;
        }
        mServicesActivity.unbindService(mGameTimeConnection);
        RefreshTokenService.stopRTS(mServicesActivity);
        // Cleared so that the next startServices binds again.
        mServicesActivity = null;
    }

    /** The float menu at the game activity's side, for a logged-in user when UserActivity.isShowFloat says so. */
    public void showFloatView() {
        if (isLogin() && UserActivity.isShowFloat) {
            FloatWindowView.show(mGameActivity, true);
        }
    }

    public boolean isLogin() {
        return AccountManager.get().getUser() != null;
    }

    /** Opens the pay screen, unless the real-name check before paying holds the logged-in user back. */
    public void pay(Payinfo payinfo) {
        // The check runs only for a logged-in user: when showPayVerifyDialog returns true, payment
        // stops here, and a user who is not logged in goes straight to PayActivity.
        if (isLogin() && VerifyRealnameDialog.showPayVerifyDialog(mGameActivity)) {
            return;
        }
        mGameActivity.startActivity(PayActivity.createIntent(mGameActivity, payinfo));
    }

    /** Asks the YP server whether the order was paid (every 5 s, 30 times at most); onCheckPay tells. */
    public void checkPay(final Payinfo payinfo) {
        // Payinfo.handlePayResult does the polling: a single failed poll (onFailed) reports
        // nothing, onSucceed passes the CP order id, and onFinish passes the hint as the second
        // argument.
        payinfo.handlePayResult(mGameActivity, new PayListener() {
            @Override
            public void onSucceed(int what, Response response) {
                mListener.onCheckPay(YPCode.CODE_SUCCESS, payinfo.getCpOrderId());
            }

            @Override
            public void onFailed(int what, Response response) {
            }

            @Override
            public void onFinish(boolean result, String hint) {
                mListener.onCheckPay(YPCode.CODE_FAIL, hint);
            }
        });
    }

    /** Reports a purchase made on the H5 pay page to Toutiao. */
    public void jrttPurchaseCommit(String title, boolean success) {
        // Only the title and the success flag come from the caller; the count is 1, the currency
        // "¥" and the amount 0.
        GameReportHelper.onEventPurchase(null, title, null, 1, null, "¥", success, 0);
    }

    /** The game's role, sent with the play-time reports. */
    public void setRoleInfo(RoleInfo roleInfo) {
        mRoleInfo = roleInfo;
    }

    public YPSdkListener getYPSdkListener() {
        return mListener;
    }

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    public Activity getGameActivity() {
        return mGameActivity;
    }

    public YPSdkHandler getHandler() {
        return mHandler;
    }

    /** Shows, on the main thread, what each HANDLER_CODE_* message names. */
    public class YPSdkHandler extends Handler {

        YPSdkHandler() {
            // Bound to the main looper, so messages posted from network threads still create views
            // on the UI thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to String for every known code, and other what values are ignored.
            if (msg.what == HANDLER_CODE_SHOW_SUCCESS_VIEW) {
                new LoginSuccessView(mGameActivity, (String) msg.obj).show();
            } else if (msg.what == HANDLER_CODE_SHOW_MARQUEEVIEW) {
                new MarqueePopView(mGameActivity, (String) msg.obj).show();
            } else if (msg.what == HANDLER_CODE_SHOW_TOAST_YOUKE) {
                new YPToast(mGameActivity, (String) msg.obj).showToast(0);
            }
        }
    }

    /**
     * An immutable holder; all four values, the level included, are strings.
     */
    public static class RoleInfo {
        private final String serverId;
        private final String roleId;
        private final String roleName;
        private final String roleLevel;

        public RoleInfo(String serverId, String roleId, String roleName, String roleLevel) {
            this.serverId = serverId;
            this.roleId = roleId;
            this.roleName = roleName;
            this.roleLevel = roleLevel;
        }

        public String getServerId() {
            return serverId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRoleLevel() {
            return roleLevel;
        }
    }
}
