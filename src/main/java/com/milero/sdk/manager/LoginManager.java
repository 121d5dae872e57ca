/*
 * Logs a user in through two servers in turn. The LMZH login runs first, and its Extra string is
 * passed to the YP login request. Only when both succeed is the session stored in AccountManager,
 * the services and float view started through YPSdk, and onLogin sent. On every path doLogin ends
 * with a single listener.onComplete call. doLogout clears the session, hides the float view and
 * stops the services, but it does not notify the game; YPSdk.logout does that.
 */
package com.milero.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.bean.UserLoginRequestInfo;
import com.milero.sdk.config.AccountConstants;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHUserInfo;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.view.floatview.FloatWindowView;

/**
 * Login: the LMZH (TPF official) login first, then the YP login with its result; the session goes
 * to AccountManager and the game hears onLogin.
 */
public class LoginManager {

    /**
     * Values for doLogin's tag argument; YPSdk.login passes LOGIN_TAG_NORMAL.
     */
    public static final int LOGIN_TAG_NORMAL = 0;
    public static final int LOGIN_TAG_REGISTER_TO_LOGIN = 1;

    private static LoginManager instance;

    public interface LoginListener {
        void onComplete(boolean result);
    }

    public static synchronized LoginManager get() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** loginType: AccountConstants (0 account, 2 phone). A failure shows the server's message. */
    public void doLogin(final Activity activity, final String account, final String password, final int loginType,
                        int tag, final LoginListener listener) {
        JSONObject params = new JSONObject();
        params.put("account", account);
        // For example, loginType ACCOUNT_PHONE (2) sends "1", and any other type sends "0".
        params.put("accountType", loginType == AccountConstants.ACCOUNT_PHONE ? "1" : "0");
        params.put("password", password);
        params.put("type", "1");
        params.put("checkType", "0");
        LMZHfusion.getInstance().login(params.toJSONString(), new LMZHListener() {
            @Override
            public void onSucceed(final LMZHJsonParams result) {
                // result.Extra is the LMZH user as JSON; it goes into the YP login parameters and
                // is later parsed into LMZHUserInfo.
                RequestHelper.createLogin(activity, UserLoginRequestInfo.buildParames(activity, account, password, result.Extra),
                        "login", new HttpListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                JSONObject body = JSONObject.parseObject(response.get());
                                // A nonzero ret shows the server's msg and fails before anything
                                // is stored.
                                if (body.getIntValue("ret") != 0) {
                                    ToastUtil.show(activity, body.getString("msg"));
                                    listener.onComplete(false);
                                    return;
                                }
                                UserInfo user = body.getObject("data", UserInfo.class);
                                // The user is stored before startServices and showFloatView run,
                                // because showFloatView checks isLogin.
                                AccountManager.get().setUser(user);
                                AccountManager.get().setLMZHUser(JSONObject.parseObject(result.Extra, LMZHUserInfo.class));
                                // The time is saved in seconds, so for example 1234567 ms becomes
                                // 1234; the user name comes from the YP answer, and the password
                                // is the one typed.
                                AccountManager.get().saveAccount(user.getUser_id(), account, password,
                                        String.valueOf(System.currentTimeMillis() / 1000), user.getUser_name(), loginType);
                                AccountManager.get().saveToken(user.getSession_id());
                                // Services start before onLogin, so the play-time timer is already
                                // bound when the game hears of the login.
                                YPSdk.get().startServices();
                                YPSdk.get().getYPSdkListener().onLogin(YPCode.CODE_SUCCESS, user);
                                YPSdk.get().showFloatView();
                                listener.onComplete(true);
                            }

                            @Override
                            public void onFailed(int what, Response<String> response) {
                                // A network failure shows no toast and only reports false.
                                listener.onComplete(false);
                            }
                        });
            }

            @Override
            public void onFailed(LMZHJsonParams result) {
                ToastUtil.show(activity, result.ErrorMsg);
                listener.onComplete(false);
            }
        });
    }

    /** Saves the refreshed token from the answer's content; returns the answer's code. */
    public int updateToken(Response<String> response) {
        // The token-refresh answer has a different shape from the login answer: "code" and
        // "content.token" instead of "ret" and "data"; only code 0 saves a token.
        JSONObject body = JSONObject.parseObject(response.get());
        if (body.getIntValue("code") == 0) {
            AccountManager.get().saveToken(body.getJSONObject("content").getString("token"));
        }
        // The code is returned whether or not it is 0, so the caller decides what to do on a
        // failure.
        return body.getIntValue("code");
    }

    public String getContentMsg(Response<String> response) {
        return JSONObject.parseObject(response.get()).getString("message");
    }

    public void doLogout(Activity activity) {
        // The order is: clear the account session, remove the float view, then stop the timer and
        // the token refresh.
        AccountManager.get().logout();
        FloatWindowView.hide();
        YPSdk.get().stopServices();
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
