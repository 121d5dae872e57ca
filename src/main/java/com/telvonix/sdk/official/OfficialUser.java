/*
 * Adapts the SDK's default user facade to the official channel: nearly every overridden account
 * operation (registration, login, verification codes, password changes, account and phone binding,
 * anti-addiction and real-name queries, gift codes) hands its TPFSdkInfo to the OfficialSDK
 * singleton and returns that call's result unchanged. The class keeps no state besides the name
 * table. isSupportMethod answers, by string name, whether an operation is exposed, using that
 * table rather than the overrides below.
 */
package com.telvonix.sdk.official;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultUser;
import com.telvonix.sdk.util.TPFUtil;

public class OfficialUser extends TPFDefaultUser {

    /**
     * Names answered by isSupportMethod; as the trailing note says, an Android interface added for
     * games must be listed here or game calls to it will not reach it. Matching is on these
     * strings, not on the Java method names of the overrides.
     */
    private String[] supportedMethods = {
            "register",
            "login",
            "verifyCode",
            "bindAccount",
            "changePwd",
            "forgetPwd",
            "queryAccountBind",
            "queryAntiAddiction",
            "realNameVerify",
            "queryAccountBind",
            "queryPhoneNum",
            "checkVerifyCode",
            "fetchVerifyCode",
            "postGiftCode",
            "queryGiftCode"
    };//新增android支持接口必须在这里定义，否则游戏调用不到

    public OfficialUser(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // The answer comes from TPFUtil.contain applied to supportedMethods and the requested
        // name, so adding an override alone does not change it.
        return TPFUtil.contain(supportedMethods, methodName);
    }

    @Override
    public boolean register(TPFSdkInfo info) {
        // OfficialSDK is fetched through getInstance on every call, so each override uses whatever
        // singleton exists at call time.
        return OfficialSDK.getInstance().register(info);
    }

    @Override
    public boolean login(TPFSdkInfo info) {
        return OfficialSDK.getInstance().login(info);
    }

    @Override
    public boolean login() {
        // The no-argument form builds a freshly constructed TPFSdkInfo and goes through
        // login(TPFSdkInfo), so both entry points end at the same OfficialSDK call.
        return login(new TPFSdkInfo());
    }

    @Override
    public void loginCallback(TPFSdkInfo info) {
        OfficialSDK.getInstance().loginCallback(info);
    }

    @Override
    public boolean verifyCode(TPFSdkInfo info) {
        return OfficialSDK.getInstance().verifyCode(info);
    }

    @Override
    public boolean changePwd(TPFSdkInfo info) {
        return OfficialSDK.getInstance().changePwd(info);
    }

    @Override
    public boolean forgetPwd(TPFSdkInfo info) {
        return OfficialSDK.getInstance().forgetPwd(info);
    }

    @Override
    public boolean bindAccount(TPFSdkInfo info) {
        return OfficialSDK.getInstance().bindAccount(info);
    }

    @Override
    public boolean checkAccountBind(TPFSdkInfo info) {
        return OfficialSDK.getInstance().checkAccountBind(info);
    }

    @Override
    public boolean queryAntiAddiction(TPFSdkInfo info) {
        return OfficialSDK.getInstance().queryAntiAddiction(info);
    }

    @Override
    public boolean realNameRegister(TPFSdkInfo info) {
        return OfficialSDK.getInstance().realNameRegister(info);
    }


    @Override
    public boolean queryPhoneNum(TPFSdkInfo info) {
        return OfficialSDK.getInstance().queryPhoneNum(info);
    }

    @Override
    public boolean fetchPhoneCode(TPFSdkInfo info) {
        return OfficialSDK.getInstance().fetchPhoneCode(info);
    }

    @Override
    public boolean checkPhoneCode(TPFSdkInfo info) {
        return OfficialSDK.getInstance().checkPhoneCode(info);
    }

    @Override
    public boolean bindPhone(TPFSdkInfo info) {
        return OfficialSDK.getInstance().bindPhone(info);
    }

    @Override
    public boolean queryGiftCode(TPFSdkInfo info) {
        return OfficialSDK.getInstance().queryGiftCode(info);
    }

    @Override
    public boolean postGiftCode(TPFSdkInfo info) {
        return OfficialSDK.getInstance().postGiftCode(info);
    }
}
