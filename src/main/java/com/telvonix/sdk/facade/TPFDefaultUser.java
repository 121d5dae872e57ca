/*
 * Fallback IUser that accepts an Activity it never stores and reports every account operation as
 * unhandled: each boolean method returns false, the void methods do nothing, and
 * getCurrentUserType returns the no-user constant.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultUser implements IUser {

    /**
     * No state is kept, so instances are interchangeable and need no setup before use.
     */
    public TPFDefaultUser(Activity act) {
        // do nothing
    }


    @Override
    public boolean login(TPFSdkInfo extraData) {
        return false;
    }

    /**
     * Neither login overload delegates to the other; both return false independently.
     */
    @Override
    public boolean login() {
        return false;
    }

    /**
     * Empty body: a login result passed here is neither stored nor forwarded, so later calls still
     * report no user.
     */
    @Override
    public void loginCallback(TPFSdkInfo extraData) {

    }

    @Override
    public boolean logout() {
        return false;
    }

    @Override
    public boolean exit() {
        return false;
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public boolean submitExtraData(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean checkAccountBind(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean verifyCode(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean checkPhoneCode(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean relateAccount() {
        return false;
    }

    @Override
    public boolean register(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean bindAccount(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean bindPhone(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean changePwd(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean forgetPwd(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean queryPhoneNum(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean getUserInfo() {
        return false;
    }

    /**
     * Always the USER_TYPE_NONE constant, whatever login or register calls came before, since this
     * class records nothing.
     */
    @Override
    public int getCurrentUserType() {
        return TPFDefine.USER_TYPE_NONE;
    }

    @Override
    public boolean queryAntiAddiction(TPFSdkInfo extraData) {
        return false;
    }

    /**
     * No return value and an empty body, so a caller gets no signal that the jump did not happen.
     */
    @Override
    public void jumpToCommunity() {
    }

    @Override
    public boolean fetchPhoneCode(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean realNameRegister(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean postGiftCode(TPFSdkInfo extraData) {
        return false;
    }

    @Override
    public boolean queryGiftCode(TPFSdkInfo extraData) {
        return false;
    }

    /**
     * Returns false for every name, including the names of the methods declared in IUser.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

}

//end of file
