/*
 * Notifies each OAuthListener held in ac.ab.Y that a QR code was scanned, as a Runnable.
 */
package com.tencent.mm.opensdk.diffdev.a;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class c implements Runnable {
    final b ac;

    static class a {
        public OAuthErrCode a;
        public String b;
        public int c;

        a() {
        }
    }

    c(b b1) {
        this.ac = b1;
    }

    @Override
    public final void run() {
        List arrayList = new ArrayList();
        // Iterates over a copy, so a listener that changes the source list during onQrcodeScanned
        // does not disturb this loop.
        arrayList.addAll(this.ac.ab.Y);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((OAuthListener) it.next()).onQrcodeScanned();
        }
    }
}
