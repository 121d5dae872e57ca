/*
 * IUser implementation that forwards login, logout and submitExtraData to the YPSDK singleton and
 * leaves the other operations empty.
 */
package com.zallazo.sdk;

import com.zallazo.sdk.utils.Arrays;

public class YPUser implements IUser {
    private String[] supportMethods = {"login", "logout", "submitExtraData"};

    /**
     * Constructing this object calls YPSDK.getInstance().init(), so creating it also initializes
     * the SDK.
     */
    public YPUser() {
        YPSDK.getInstance().init();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Only the three names in supportMethods are reported as supported.
        return Arrays.contain(supportMethods, methodName);
    }

    @Override
    public void login() {
        YPSDK.getInstance().login();
    }

    @Override
    public void logout() {
        YPSDK.getInstance().logout();
    }

    @Override
    public void exit() {

    }

    @Override
    public boolean showAccountCenter() {
        // Always returns false, and no account center is shown.
        return false;
    }

    @Override
    public void loginCustom(String customParams) {

    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        YPSDK.getInstance().submit(userExtraData);
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void queryProducts() {

    }
}
