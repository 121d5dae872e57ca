/*
 * Entry point for the self-hosted account system: each method logs its params, starts one request
 * object and returns true at once, and that request delivers the result. Most requests receive the
 * area id and key that were read from config when the singleton was built; the four phone methods
 * pass only params. login and register may first show one shared LoadingDialog, which hideDialog
 * dismisses.
 */
package com.telvonix.sdk.official;

import android.app.Activity;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.official.request.BindPhoneRequest;
import com.telvonix.sdk.official.request.CheckPhoneCodeRequest;
import com.telvonix.sdk.official.request.FetchPhoneCodeRequest;
import com.telvonix.sdk.official.request.ForgetPwdRequest;
import com.telvonix.sdk.official.request.LoginRequest;
import com.telvonix.sdk.official.request.LoginTokenLRequest;
import com.telvonix.sdk.official.request.ModifyPwdRequest;
import com.telvonix.sdk.official.request.PostGiftCodeRequest;
import com.telvonix.sdk.official.request.QueryGiftCodeRequest;
import com.telvonix.sdk.official.request.QueryPhoneRequest;
import com.telvonix.sdk.official.request.QueryVisitorBindRequest;
import com.telvonix.sdk.official.request.RealNameAuthRequest;
import com.telvonix.sdk.official.request.RegisterRequest;
import com.telvonix.sdk.official.request.VerifyCodeRequest;
import com.telvonix.sdk.official.request.VisitorBindPhoneRequest;
import com.telvonix.sdk.util.TPFLog;

/**
 * 自建官方账号体系
 */
public class OfficialSDK {
    private static final String TAG = "TPF_Official";
    private static volatile OfficialSDK instance;
    /**
     * Read once from tpf_login_area_id and tpf_login_area_key at the first getInstance(), so they
     * reflect the config at that moment.
     */
    private String areaId;
    private String areaKey;

    /**
     * Created the first time a loading message is shown and reused afterwards, so it stays bound
     * to the Activity that was current then.
     */
    private LoadingDialog dialog;

    private OfficialSDK() {
        TPFSdk tpfSdk = TPFSdk.getInstance();
        areaId = tpfSdk.getTpfSdkConfigParam("tpf_login_area_id");
        areaKey = tpfSdk.getTpfSdkConfigParam("tpf_login_area_key");
    }

    public static OfficialSDK getInstance() {
        if (instance == null) {
            synchronized (OfficialSDK.class) {
                if (instance == null) {
                    instance = new OfficialSDK();
                }
            }
        }
        return instance;
    }

    /**
     * A non-empty tokenL selects LoginTokenLRequest, otherwise LoginRequest is used; the loading
     * dialog is shown before posting and only when showLoading is true.
     */
    boolean login(TPFSdkInfo params) {
        TPFLog.d(TAG, "login:" + params.toJson());
        showDialog(params.getBoolean("showLoading"), "正在登录，请稍等...");
        if (TextUtils.isEmpty(params.getString("tokenL"))) {
            new LoginRequest(areaId, areaKey, params).post();
        } else {
            new LoginTokenLRequest(areaId, areaKey, params).post();
        }
        return true;
    }

    /**
     * Reports TPFCODE_LOGIN_SUCCESS and passes params through unchanged without checking their
     * content.
     */
    void loginCallback(TPFSdkInfo params) {
        TPFLog.d(TAG, params.toString());
        TPFSdk.getInstance().onLoginResult(TPFCode.TPFCODE_LOGIN_SUCCESS, "success", params);
    }

    boolean register(TPFSdkInfo params) {
        TPFLog.d(TAG, "register" + params.toJson());
        showDialog(params.getBoolean("showLoading"), "正在注册，请稍等...");
        new RegisterRequest(areaId, areaKey, params).post();
        return true;
    }

    //发送验证码
    boolean verifyCode(TPFSdkInfo params) {
        TPFLog.d(TAG, "verifyCode" + params.toJson());
        // Unlike the other requests here, this one is sent with get().
        new VerifyCodeRequest(areaId, areaKey, params).get();
        return true;
    }

    // 忘记密码
    boolean forgetPwd(TPFSdkInfo params) {
        TPFLog.d(TAG, "forgetPwd" + params.toJson());
        new ForgetPwdRequest(areaId, areaKey, params).post();
        return true;
    }

    // 绑定账户
    boolean bindAccount(TPFSdkInfo params) {
        TPFLog.d(TAG, "bindAccount" + params.toJson());
        new VisitorBindPhoneRequest(areaId, areaKey, params).post();
        return true;
    }

    // 查询账号绑定状态
    boolean checkAccountBind(TPFSdkInfo params) {
        TPFLog.d(TAG, "checkAccountBind" + params.toJson());
        new QueryVisitorBindRequest(areaId, areaKey, params).post();
        return true;
    }

    /**
     * Does not build an official request; the check is handed to TPFLogin.checkRealName with the
     * same params.
     */
    boolean queryAntiAddiction(TPFSdkInfo params) {
        TPFLog.d(TAG, "queryAntiAddiction" + params.toJson());
        TPFLogin.getInstance().checkRealName(params);
        return true;
    }

    // 用户认证
    boolean realNameRegister(TPFSdkInfo params) {
        TPFLog.d(TAG, "realNameRegister" + params.toJson());
        new RealNameAuthRequest(areaId, areaKey, params).post();
        return true;
    }

    /**
     * A null or false show returns before anything is built, and a null Activity also skips the
     * dialog; any exception while creating or showing it is printed and dropped, so the caller's
     * request is still sent.
     */
    private void showDialog(Boolean show, String text) {
        try {
            Activity context = TPFSdk.getInstance().getContext();
            if (show == null || !show) {
                return;
            }
            if (context != null) {
                if (dialog == null) {
                    dialog = new LoadingDialog(context);
                }
                dialog.showLoading(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog has been created yet; an exception from dismiss is printed and
     * dropped.
     */
    public void hideDialog() {
        try {
            if (dialog != null)
                dialog.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询手机号
    boolean queryPhoneNum(TPFSdkInfo params) {
        // The phone-number requests from here on are built from params alone, without areaId or
        // areaKey.
        TPFLog.d(TAG, "queryPhoneNum" + params.toJson());
        new QueryPhoneRequest(params).post();
        return true;
    }

    // 获取手机验证码
    boolean fetchPhoneCode(TPFSdkInfo params) {
        TPFLog.d(TAG, "fetchPhoneCode" + params.toJson());
        new FetchPhoneCodeRequest(params).post();
        return true;
    }

    // 验证手机验证码
    boolean checkPhoneCode(TPFSdkInfo params) {
        TPFLog.d(TAG, "checkPhoneCode" + params.toJson());
        new CheckPhoneCodeRequest(params).post();
        return true;
    }

    // 绑定手机号
    boolean bindPhone(TPFSdkInfo params) {
        TPFLog.d(TAG, "bindPhone" + params.toJson());
        new BindPhoneRequest(params).post();
        return true;
    }


    boolean queryGiftCode(TPFSdkInfo params) {
        TPFLog.d(TAG, "queryGiftCode" + params.toJson());
        new QueryGiftCodeRequest(areaId, areaKey, params).post();
        return true;
    }

    boolean postGiftCode(TPFSdkInfo params) {
        TPFLog.d(TAG, "postGiftCode" + params.toJson());
        new PostGiftCodeRequest(areaId, areaKey, params).post();
        return true;
    }

    boolean changePwd(TPFSdkInfo params) {
        TPFLog.d(TAG, "changePwd" + params.toJson());
        new ModifyPwdRequest(areaId, areaKey, params).post();
        return true;
    }
}
