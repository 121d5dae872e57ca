/*
 * Forwards account operations from the game to the user facade through a lazily created singleton.
 * Actions such as login, logout, exit and register check isSupportMethod and post the facade call
 * to the main thread through TPFSdk. They return true once the call is queued, or false when it is
 * unsupported. Query and verify calls instead return the facade's boolean directly on the caller's
 * thread. loginCallback and getCurrentUserType call the facade with no support check.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IUser;
import com.telvonix.sdk.net.login.TPFLogin;

/**
 * 用户相关接口
 */

public class TPFUser extends TPFAbsModule<IUser> {

    public static final String METHOD_NAME_ANTI_ADDICT = "antiAddict";

    /**
     * These values are passed to isSupportMethod, and each public method names the constant it is
     * gated on. Several constants share one value, so one capability can gate more than one call.
     */
    public static final String METHOD_NAME_LOGIN = "login";
    public static final String METHOD_NAME_SHOWACCOUNTCENTER = "showAccountCenter";
    public static final String METHOD_NAME_SUBMITEXTRADATA = "submitExtraData";
    public static final String METHOD_NAME_LOGOUT = "logout";
    public static final String METHOD_NAME_EXIT = "exit";
    public static final String METHOD_NAME_QUERYGIFTCODE = "queryGiftCode";
    public static final String METHOD_NAME_POSTGIFTCODE = "postGiftCode";
    public static final String METHOD_NAME_QUERYANTIADDICTION = "queryAntiAddiction";
    public static final String METHOD_NAME_REALNAME_VERIFY = "realNameVerify";
    public static final String METHOD_NAME_GETUSERINFO = "getUserInfo";

    public static final String METHOD_NAME_REGISTER = "register";
    public static final String METHOD_NAME_VERIFY_CODE = "verifyCode";
    public static final String METHOD_NAME_FORGET_PWD = "forgetPwd";
    public static final String METHOD_NAME_CHANGE_PWD = "changePwd";
    public static final String METHOD_NAME_BIND_ACCOUNT = "bindAccount";
    /**
     * This has the same value as METHOD_NAME_QUERY_ACCOUNT_BIND, so the bind-phone and
     * account-bind checks share one capability name.
     */
    public static final String METHOD_NAME_BIND_PHONE = "queryAccountBind";
    public static String METHOD_NAME_OPEN_COMMUNITY = "openCommunity";

    public static final String METHOD_NAME_QUERY_ACCOUNT_BIND = "queryAccountBind";
    public static final String METHOD_NAME_QUERY_PHONE = "queryPhoneNum";
    public static final String METHOD_NAME_FETCH_VERIFY_CODE = "fetchVerifyCode";
    public static final String METHOD_NAME_CHECK_VERIFY_CODE = "checkVerifyCode";

    public static final String METHOD_NAME_AUTO_POP_AUTH = "autoPopAuth";
    public static final String METHOD_NAME_START_AUTH = "startAuth";
    public static final String METHOD_NAME_CURRENT_USER_TYPE = "getCurrentUserType";

    public static final String METHOD_NAME_RELATE_ACCOUNT = "relateAccount";


    private static TPFUser instance;

    /**
     * Double-checked locking: the inner check stops a thread that waited on the lock from building
     * a second instance.
     */
    public static TPFUser getInstance() {
        if (instance == null) {
            synchronized (TPFUser.class) {
                if (instance == null) {
                    instance = new TPFUser();
                }
            }
        }
        return instance;
    }

    private TPFUser() {}


    /**
     * 登录接口
     */
    public boolean login() {

        // An unsupported login returns false, and neither tracking nor the facade runs.
        if (!isSupportMethod(METHOD_NAME_LOGIN)) {
            return false;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Tracking is started inside the same main-thread task and before the facade call,
                // so it begins before the facade starts logging in.
                TPFLogin.getInstance().startLoginTrack(); //开始登录流程
				mFacade.login();
            }
        });

        return true;
    }

    /**
     * 登录接口
     */
    public boolean login(final TPFSdkInfo info) {
        // Same flow as login(), but the caller's info is passed to the facade; both overloads are
        // gated on the single login name.
        if (!isSupportMethod(METHOD_NAME_LOGIN)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().startLoginTrack(); //开始登录流程
                mFacade.login(info);
            }
        });

        return true;
    }

    /**
     * 处理登录回调结果接口
     */
    public void loginCallback(TPFSdkInfo info) {
        // Runs on the caller's thread with no support check or main-thread hop and passes the
        // result straight to the facade.
        mFacade.loginCallback(info);
    }


    /**
     * 打开个人中心页面
     */
    public boolean showAccountCenter() {
        if (!isSupportMethod(METHOD_NAME_SHOWACCOUNTCENTER)) {
            return false;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.showAccountCenter();
            }
        });

        return true;
    }

    /**
     * 上报数据
     */
    public boolean submitExtraData(final TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_SUBMITEXTRADATA)) {
            return false;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.submitExtraData(info);
            }
        });

        return true;
    }

    /**
     * 退出账号接口
     */
    public boolean logout() {
        // As with the other posted calls, the boolean reports dispatch, not whether logout
        // happened.
        if (!isSupportMethod(METHOD_NAME_LOGOUT)) {
            return false;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.logout();
            }
        });

        return true;
    }

    /**
     * 弹出退出页面
     */
    public boolean exit() {
        if (!isSupportMethod(METHOD_NAME_EXIT)) {
            return false;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.exit();
            }
        });

        return true;
    }

    /**
     * 查询礼包相关信息
     */
    public boolean queryGiftCode(TPFSdkInfo info) {
        // The && short-circuits, so an unsupported method returns false without touching the
        // facade; otherwise the facade's own result is returned.
        return isSupportMethod(METHOD_NAME_QUERYGIFTCODE) && mFacade.queryGiftCode(info);
    }

    /**
     * CDK礼包码
     */
    public boolean postGiftCode(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_POSTGIFTCODE) && mFacade.postGiftCode(info);
    }

    /**
     * 获取用户信息
     */
    public boolean getUserInfo() {
        if (!isSupportMethod(METHOD_NAME_GETUSERINFO)) {
            return false;
        }

        // The boolean only reports dispatch, and no user data is returned here.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.getUserInfo();
            }
        });

        return true;
    }

    /**
     * 查询防沉迷信息
     */
    public boolean queryAntiAddiction(final TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_QUERYANTIADDICTION)) {
            return false;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.queryAntiAddiction(info);
            }
        });

        return true;
    }

    /**
     * 实名认证
     */
    public boolean realNameVerify(final TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_REALNAME_VERIFY)) {
            return false;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Gated on realNameVerify, but it delegates to the facade's realNameRegister.
                mFacade.realNameRegister(info);
            }
        });

        return true;
    }

    /**
     * 注册账号
     */
    public boolean register(final TPFSdkInfo info) {
        if (!isSupportMethod(METHOD_NAME_REGISTER)) {
            return false;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.register(info);
            }
        });

        return true;
    }

    /**
     * 验证码接口
     */
    public boolean verifyCode(final TPFSdkInfo info) {
        // Like the other query-style calls that follow, this runs synchronously on the caller's
        // thread rather than being posted.
        return isSupportMethod(METHOD_NAME_VERIFY_CODE) && mFacade.verifyCode(info);
    }

    /**
     * 找回密码接口
     */
    public boolean forgetPwd(final TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_FORGET_PWD) && mFacade.forgetPwd(info);
    }

    /**
     * 修改密码
     */
    public boolean changePwd(final TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_CHANGE_PWD) && mFacade.changePwd(info);
    }

    /**
     * 绑定帐号接口
     */
    public boolean bindAccount(final TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_BIND_ACCOUNT) && mFacade.bindAccount(info);
    }

    /**
     * 检测账号绑定情况
     */
    public boolean checkAccountBind(final TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_QUERY_ACCOUNT_BIND) && mFacade.checkAccountBind(info);
    }

    /**
     * 获取绑定手机号
     */
    public boolean queryPhoneNum(final TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_QUERY_PHONE) && mFacade.queryPhoneNum(info);
    }

    /**
     * 获取绑定手机号验证码
     */
    public boolean fetchPhoneCode(final TPFSdkInfo info) {
        // Fetching and checking the phone code use their own names, fetchVerifyCode and
        // checkVerifyCode, which are separate from the verifyCode name above.
        return isSupportMethod(METHOD_NAME_FETCH_VERIFY_CODE) && mFacade.fetchPhoneCode(info);
    }

    /**
     * 核对绑定手机号验证码
     */
    public boolean checkPhoneCode(final TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_CHECK_VERIFY_CODE) && mFacade.checkPhoneCode(info);
    }

    /**
     * 绑定手机号接口
     */
    public boolean bindPhone(final TPFSdkInfo info) {
        // Gated on the query-account-bind name, so it is allowed exactly when checkAccountBind is.
        return isSupportMethod(METHOD_NAME_QUERY_ACCOUNT_BIND) && mFacade.bindPhone(info);
    }

    /**
     * 关联账号
     */
    public boolean relateAccount(){
        if(!isSupportMethod(METHOD_NAME_RELATE_ACCOUNT)){
            return false;
        }
        // Posted like login, so the facade's result is not returned, and true only means the task
        // was queued.
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.relateAccount();
            }
        });
        return true;
    }


    /**
     * 获取当前账号类型
     */
    public int getCurrentUserType() {
        // Returns the facade's value directly with no support check, so the facade must already be
        // in place.
        return mFacade.getCurrentUserType();
    }

    /**
     * 跳转到社区
     */
    public void jumpToCommunity() {
        // Returns nothing, so callers cannot tell an unsupported community link from one that was
        // queued.
        if (!isSupportMethod(METHOD_NAME_OPEN_COMMUNITY)) {
            return;
        }

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.jumpToCommunity();
            }
        });
    }


    @Override
    protected int getType() {
        // Identifies this module as the user facade type.
        return TPFDefine.FACADE_TYPE_USER;
    }
}
