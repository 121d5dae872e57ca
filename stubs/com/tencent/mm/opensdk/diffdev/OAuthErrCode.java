// Stand-in for the WeChat OpenSDK QR-login error code: c.java only names the type.
package com.tencent.mm.opensdk.diffdev;

/**
 * Has no constants, unlike the OpenSDK enum, which lists the QR-login results.
 */
public enum OAuthErrCode {
}
