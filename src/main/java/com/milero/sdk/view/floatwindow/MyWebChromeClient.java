/*
 * Copies each page title into the personal-center window header through IMyFloatWindow.setTitle.
 * Titles that are empty, start with "http" or contain "about:blank" are skipped, so those never
 * replace the header.
 */
package com.milero.sdk.view.floatwindow;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Puts the page's title in the personal-center window's header.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final IMyFloatWindow mWindow;

    public MyWebChromeClient(IMyFloatWindow window) {
        this.mWindow = window;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title) && !title.startsWith("http") && !title.contains("about:blank")) {
            mWindow.setTitle(title);
        }
    }
}
