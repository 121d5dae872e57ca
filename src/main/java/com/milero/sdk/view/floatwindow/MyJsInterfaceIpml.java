package com.milero.sdk.view.floatwindow;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The personal-center pages' bridge, window.jsContent: each call acts on the window.
 */
public class MyJsInterfaceIpml {
    private final IMyFloatWindow mWindow;

    public MyJsInterfaceIpml(IMyFloatWindow window) {
        this.mWindow = window;
    }

    /**
     * Only showToast is posted. This call and the others run on the bridge thread, so the window
     * must cope with that.
     */
    @JavascriptInterface
    public void setTitle(String title) {
        mWindow.setTitle(title);
    }

    /** Posted: the window's toast needs the main thread, and bridge calls come on their own thread. */
    @JavascriptInterface
    public void showToast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mWindow.showToast(message);
            }
        });
    }

    /** After the page changed the account (password, phone...). */
    @JavascriptInterface
    public void updateAccountView() {
        // Runs on the bridge thread, not the main thread.
        mWindow.updateAccountView();
    }

    @JavascriptInterface
    public void logout() {
        mWindow.logout();
    }

    @JavascriptInterface
    public void relogin() {
        mWindow.relogin();
    }

    /**
     * Scripts call this as hideWebPage; it reaches the window's hideWebPageByJs.
     */
    @JavascriptInterface
    public void hideWebPage() {
        mWindow.hideWebPageByJs();
    }
}
