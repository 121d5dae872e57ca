// Stand-in for the WeChat OpenSDK (billing/sign-in service): only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
