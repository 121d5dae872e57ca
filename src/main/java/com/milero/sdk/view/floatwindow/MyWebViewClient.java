package com.milero.sdk.view.floatwindow;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page of the personal-center window loads (only while the window
 * is up), and drops the history behind an entry page so back returns to the list.
 */
public class MyWebViewClient extends WebViewClient {
    private final IMyFloatWindow mWindow;
    private final Dialog mDialog;
    private final ProgressBar mProgressBar;
    private boolean activityPageNeedToClearHis;

    public MyWebViewClient(IMyFloatWindow window, Dialog dialog, ProgressBar progressBar) {
        this.mWindow = window;
        this.mDialog = dialog;
        this.mProgressBar = progressBar;
    }

    /** One-shot: the next finished page clears the history. */
    public void setActivityPageNeedToClearHis(boolean need) {
        this.activityPageNeedToClearHis = need;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // While the window is hidden, a load leaves the bar as it is.
        if (mDialog.isShowing()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hidden whatever the window's state, so no bar stays visible after a load.
        mProgressBar.setVisibility(View.GONE);
        // Clearing after the page finished keeps the current page and drops only the earlier
        // entries.
        if (activityPageNeedToClearHis || mWindow.isNeedToClearHistory()) {
            // Reset first, so the flag covers a single page.
            activityPageNeedToClearHis = false;
            view.clearHistory();
        }
    }
}
