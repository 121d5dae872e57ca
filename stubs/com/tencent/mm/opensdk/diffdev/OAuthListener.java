// Stand-in for the WeChat OpenSDK QR-login listener: only the member c.java calls.
package com.tencent.mm.opensdk.diffdev;

/**
 * Lacks onAuthGotQrcode and onAuthFinish, which the OpenSDK listener also declares.
 */
public interface OAuthListener {
    void onQrcodeScanned();
}
