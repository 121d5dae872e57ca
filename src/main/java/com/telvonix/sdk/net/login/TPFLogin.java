package com.telvonix.sdk.net.login;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.util.TPFDevice;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login state: the current user id (the device id while nobody is logged in), token and the
 * game's submitted role info; finishes the official login and queries the real-name status.
 */
public class TPFLogin {

    /**
     * Id of the current login attempt; every login_track event carries it.
     */
    public static String sLogId;

    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static TPFLogin instance;

    private String userId;
    private String token;
    private TPFSdkInfo gameInfo = new TPFSdkInfo();

    public static TPFLogin getInstance() {
        if (instance == null) {
            synchronized (TPFLogin.class) {
                if (instance == null) {
                    instance = new TPFLogin();
                }
            }
        }
        return instance;
    }

    /**
     * Until channelAuth succeeds, the user id is the device id and the token stays null.
     */
    private TPFLogin() {
        userId = TPFDevice.getUniqueDeviceId(true);
    }

    /**
     * 开始登录流程: a new log id for this attempt.
     */
    public void startLoginTrack() {
        // 32 lower-case hex characters: the 36-character UUID text without its four dashes.
        sLogId = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Finishes a login from the official server's answer data, which holds the account's id,
     * account, token, tokenL, guestToken (guest accounts) and optionally newAccount. The game
     * gets them as "Extra" in the login result; data without an id fails the login.
     */
    public void channelAuth(String channelLoginJson) {
        TPFSdkInfo data = new TPFSdkInfo(channelLoginJson);
        String id = data.getString("id");
        // A null id and an empty id fail alike, and userId and token keep their earlier values.
        if (TextUtils.isEmpty(id)) {
            TPFSdkInfo result = new TPFSdkInfo();
            result.put("SdkErrCode", "-1");
            result.put("SdkErrMsg", "no account id in login data");
            result.put("channelAuth", channelLoginJson);
            TPFSdk.getInstance().onLoginResult(TPFCode.TPFCODE_LOGIN_FAIL, "no account id in login data", result);
            return;
        }
        // userId and token are replaced only after the id check passes.
        userId = id;
        token = data.getString("token");
        JSONObject extra = new JSONObject();
        try {
            extra.put("Account", data.getString("account"));
            extra.put("Id", id);
            // Id, UserId and ChannelUid all carry the same account id.
            extra.put("UserId", id);
            extra.put("Token", token);
            extra.put("TokenL", data.getString("tokenL"));
            extra.put("GuestToken", data.getString("guestToken"));
            extra.put("ChannelId", TPFSdk.getInstance().getChannelIDEx());
            extra.put("ChannelUid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("Extra", extra);
        // NewAccount is added only when the data has the key, so its absence means unknown rather
        // than false.
        if (data.contains("newAccount")) {
            info.put("NewAccount", data.getBoolean("newAccount"));
        }
        // Success reaches the game through TPFUser.loginCallback, while the failure above goes to
        // TPFSdk directly.
        TPFUser.getInstance().loginCallback(info);
    }

    public void checkRealName(TPFSdkInfo info) {
        // Asynchronous: the result comes later through TPFSdk's real-name callbacks on an okhttp
        // thread.
        new RealNameQueryRequest(info).post();
    }

    /**
     * Reports that the user agreed to the user protocol.
     */
    public void agreeProtocol(TPFSdkInfo info) {
        // Always reports success and passes the caller's info object on.
        TPFSdk.getInstance().onUserProtocolResult(TPFCode.TPFCODE_USER_PROTOCOL_SUCCESS, "success", info);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setGameInfo(TPFSdkInfo gameInfo) {
        // Keeps the reference given, so a null replaces the initial empty info.
        this.gameInfo = gameInfo;
    }

    public TPFSdkInfo getGameInfo() {
        return gameInfo;
    }
}
