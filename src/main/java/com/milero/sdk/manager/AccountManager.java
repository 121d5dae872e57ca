/*
 * Holds the signed-in account state for the SDK in one lazily created instance: the current
 * UserInfo and its LMZH record, a logout flag, a temporary account string, and a DBAccount store
 * of saved accounts, passwords and login times. setDbAccount must run before the methods that pass
 * straight through to the store, since only getAccounts copes with it being unset. The login token
 * lives in shared preferences rather than in memory, and logout and saveToken set the logout flag
 * in opposite directions.
 */
package com.milero.sdk.manager;

import android.app.Activity;

import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.cache.SharePrefConstant;
import com.milero.sdk.db.DBAccount;
import com.milero.sdk.lmzh.LMZHUserInfo;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.user.UserViewEnum;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountManager {

    private static AccountManager instance;

    private DBAccount mDBAccount;

    private UserInfo user;

    private LMZHUserInfo lmzhUserInfo;

    private String tempAccount;

    private boolean isLogout = false;//退出时是 true

    /**
     * The instance is created on the first call, and synchronized keeps two threads from each
     * creating one.
     */
    public static synchronized AccountManager get() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Reads through the shared instance and needs a user set, since getUser returns null when
     * there is none.
     */
    public String getAccountNameByType2() {
        return get().getUser().getUser_name();
    }


    public void setDbAccount(DBAccount dbAccount) {
        this.mDBAccount = dbAccount;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * 设置乐盟账号
     */
    public void setLMZHUser(LMZHUserInfo model) {
        this.lmzhUserInfo = model;
    }


    public UserInfo getUser() {
        if (user == null) {
            return null;
        }
        return user;
    }

    /**
     * Gated on user rather than on lmzhUserInfo, so after logout clears user this returns null
     * even though the LMZH record is still held.
     */
    public LMZHUserInfo getLMZHUser() {
        if (user == null) {
            return null;
        }
        return lmzhUserInfo;
    }

    /**
     * 删除记录的登录账号
     */
    public void clearPassword(String uid) {
        mDBAccount.clearPassword(uid);
    }

    public void clearPassword(String account, String type) {
        mDBAccount.clearPassword(account, type);
    }

    /**
     * Returns an empty string, not null, when no user is set.
     */
    public String getUid() {
        return user != null ? user.getUser_id() : "";
    }

    public String getPassword(String account) {
        return mDBAccount.getPasswordByAccount(account);
    }


    public void exit() {
    }


    /**
     * token 退出登录
     */
    public void logout() {
        // Only user is cleared here; the stored token, lmzhUserInfo and tempAccount are left as
        // they are.
        user = null;
        isLogout = true;
    }

    public boolean isLogout() {
        return isLogout;
    }


    /**
     * An empty list stands in for the store when setDbAccount has not been called.
     */
    public List<String> getAccounts() {
        if (mDBAccount == null) {
            return new ArrayList<>();
        }
        return mDBAccount.getUserAccounts();
    }

    public String getTempAccount() {
        return tempAccount;
    }


    /**
     * 获取登录账号和时间
     */
    public List<Map<String, String>> getAccountsWitTime() {
        return mDBAccount.getAccountsWithLoginTime();
    }

    /**
     * 重置第三方账号密码
     */
    public void resetAccountByUid(String uid, String ssoId, String phoneNum) {
        mDBAccount.resetAccountByUid(uid, ssoId, phoneNum);
    }


    public void setTempAccount(String account) {
        tempAccount = account;
    }


    public void showVerifyRealName(Activity activity) {
        activity.startActivity(UserActivity.createIntent(activity, UserViewEnum.RealNameView));
    }


    /**
     * 保存最近登录的账号
     */
    public void saveAccount(String uid, String account, String password, String loginTime,
                            String nickName, int loginType) {
        // The last argument is the save time in whole seconds, cast to int; for example
        // 1,700,000,123,456 ms becomes 1,700,000,123.
        mDBAccount.saveAccount(uid, account, password, loginTime, nickName, loginType,
                (int) (System.currentTimeMillis() / 1000));
    }


    /**
     * 获取快速登录的账户信息
     */
    public Map<String, String> getQuicLoginAccount() {
        return mDBAccount.getQuickLoginAccount();
    }


    /**
     * Returns an empty string when no token has been saved.
     */
    public String getTokenFromSharePreference() {
        return SharePrefUtil.getString(SharePrefConstant.KEY_LOGIN_TOKEN, "");
    }


    public void saveToken(String token) {
        // Saving a token marks the session as logged in again, which undoes the flag set by
        // logout.
        isLogout = false;
        LogUtil.dwithLine("save token");
        SharePrefUtil.putString(SharePrefConstant.KEY_LOGIN_TOKEN, token);
    }
}
