// Stand-in for the OnlySDK host's user plug-in interface (what YPUser implements).
package com.zallazo.sdk;

public interface IUser {
    boolean isSupportMethod(String methodName);

    void login();

    void logout();

    void exit();

    boolean showAccountCenter();

    void loginCustom(String customParams);

    void switchLogin();

    void submitExtraData(UserExtraData userExtraData);

    void realNameRegister();

    void queryAntiAddiction();

    void postGiftCode(String code);

    void queryProducts();
}
