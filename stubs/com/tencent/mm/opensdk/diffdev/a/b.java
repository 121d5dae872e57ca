// Stand-in for the WeChat OpenSDK QR-login internal that c.java reads (its field ab).
package com.tencent.mm.opensdk.diffdev.a;

import com.tencent.mm.opensdk.diffdev.OAuthListener;

final class b implements OAuthListener {
    final a ab;

    b(a ab) {
        this.ab = ab;
    }

    @Override
    public void onQrcodeScanned() {
        new c(this).run();
    }
}
