/*
 * Expects that running c over b over an a instance calls onQrcodeScanned on every listener in Y,
 * in order. That includes a listener that removes itself during the call; the removal still holds
 * afterwards, leaving two listeners.
 */
package com.tencent.mm.opensdk.diffdev.a;

import com.tencent.mm.opensdk.diffdev.OAuthListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class QrcodeScannedTest {

    @Test
    public void everyListenerIsToldEvenOneThatRemovesItself() {
        final a oauth = new a();
        final List<String> told = new ArrayList<>();
        oauth.Y.add(() -> told.add("first"));
        oauth.Y.add(new OAuthListener() {
            @Override
            public void onQrcodeScanned() {
                told.add("leaving");
                oauth.Y.remove(this);
            }
        });
        oauth.Y.add(() -> told.add("last"));

        new c(new b(oauth)).run();

        assertEquals(Arrays.asList("first", "leaving", "last"), told);
        assertEquals(2, oauth.Y.size());
    }
}
