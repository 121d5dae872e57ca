// Stand-in for the WeChat OpenSDK QR-login internal holding the listeners that c.java notifies.
package com.tencent.mm.opensdk.diffdev.a;

import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.util.ArrayList;
import java.util.List;

class a {
    final List<OAuthListener> Y = new ArrayList<>();
}
