// Stand-in for the WeChat OpenSDK (billing/sign-in service): only the members this app calls.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
    public static final int COMMAND_LAUNCH_4_MINI_PROGRAM = 19;
}
