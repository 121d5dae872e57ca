/*
 * Shows a web page in a WebView built in code, under a header with a title, a back button that
 * steps through web history and a close button. createIntent carries the url and title; onCreate
 * reads them and calls findView. findView adds the WebView, has initWebView set its settings, its
 * two clients and a script object, and then loads the url. Page scripts can read a device
 * identifier, the app id and stored accounts, pass a password change to AccountManager, close the
 * screen or ask for a screenshot, which reaches ScreenShotUtil through the handler.
 */
package com.milero.sdk.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.util.DeviceUtil;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;
import com.milero.sdk.util.screenshot.ScreenShotUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 用于显示协议文件，如（服务协议，防沉迷协议）
 */
public class UserWebViewActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = UserWebViewActivity.class.getSimpleName();
    /**
     * H5游戏缓存路径
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * 加载url
     */
    private WebView mWebView;
    /**
     * WebView容器
     */
    private LinearLayout webviewLayout;
    private LinearLayout mNetWorkLayout;
    private UserWebViewActivityHandler mHandler;

    private String mUrl;
    private String mTitle;
    private TextView mTextView;
    private ImageView refreshImageView;
    private TextView closeTextView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen; url and title are read
     * back in onCreate.
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, UserWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Builds the header and a WebView added full-size to webviewLayout, then configures it and
     * loads mUrl. If creating the WebView throws, a toast shows and mWebView stays null, so
     * nothing loads and the back and destroy paths skip the WebView.
     */
    private void findView() {

        RelativeLayout strategyLayout = findViewById(ResourceUtil.getId(this, "strategy_layout"));
        strategyLayout.setVisibility(View.VISIBLE);
        TextView backTextView = findViewById(ResourceUtil.getId(this, "back"));
        backTextView.setOnClickListener(this);
        ImageView closeImageView = findViewById(ResourceUtil.getId(this, "close"));
        closeImageView.setOnClickListener(this);
        mTextView = findViewById(ResourceUtil.getId(this, "title"));
        mTextView.setText(mTitle);

        webviewLayout = findViewById(ResourceUtil.getId(this, "webviewLayout"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        try {
            mWebView = new WebView(this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "webview 初始化失败");
            return;
        }

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        webviewLayout.addView(mWebView, lp);

        initWebView();

        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Steps back through page history first; back closes the screen only from the first page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else
            finish();
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before either button acts, so it doesn't linger as the screen closes.
        hideSoftKeyBord();
        if (v.getId() == ResourceUtil.getId(this, "back")) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == ResourceUtil.getId(this, "close")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(this, "ppa_login_webview_acticity"));
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        findView();
        // The handler binds to the thread running onCreate, the main thread, which is where
        // screenCut's messages are handled.
        mHandler = new UserWebViewActivityHandler(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent before destroying it.
        if (mWebView != null) {
            webviewLayout.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void hideSoftKeyBord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it works whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置webview的缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM
        mWebView.getSettings().setDomStorageEnabled(true);
        // Databases and the app cache both point at the files dir plus "/webcache", and the app
        // cache itself is turned off.
        mWebView.getSettings().setDatabaseEnabled(true);
        //设置缓存地址
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        Log.e(TAG, "cacheDirPath=" + cacheDirPath);

        //设置数据库缓存路径
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        //设置Application Caches缓存目录
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        //关闭Application Cache存储机制
        mWebView.getSettings().setAppCacheEnabled(false);
        // Makes the WebView honour the page's viewport width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setVisibility(View.VISIBLE);
        /**
         * 加载url
         */
        mWebView.setWebViewClient(new WebViewClient() {

            // Returning true means the WebView never loads a link on its own. A link with the same
            // scheme and host is loaded through loadUrl, while a link to another host, or to the
            // same host over a different scheme, opens in an external browsable activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the page's own site opens here, with the bridge; other links go to the browser.
                Uri link = Uri.parse(url), page = Uri.parse(mUrl);
                if (TextUtils.equals(link.getScheme(), page.getScheme()) && TextUtils.equals(link.getHost(), page.getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE));
                }
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i(TAG, "onLoadResource url=" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e(TAG, "onPageStarted");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Any load error hides the whole WebView, leaving only the header.
                mWebView.setVisibility(View.GONE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any request URL without an "http" prefix, which also covers https, goes to an
                // ACTION_VIEW activity with request code 100; returning null lets the WebView
                // carry on with its own handling.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivityForResult(intent, 100);
                    return null;
                }
                return super.shouldInterceptRequest(view, url);
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                Log.e(TAG, "onJsAlert " + message);
                // Shows the alert text as a toast and confirms it, so the script continues without
                // a dialog; returning true suppresses the WebView's own handling.
                Toast.makeText(UserWebViewActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }

            // Confirm and prompt calls are only logged and left to the default handling.
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                Log.e(TAG, "onJsConfirm " + message);

                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                Log.e(TAG, "onJsPrompt " + url);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty page title keeps the title taken from the intent.
                if (!title.isEmpty()) {
                    mTextView.setText(title);
                }
            }

        });

        // Exposed to page scripts as the global jsContent; these methods run on a WebView
        // background thread, not the main thread.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String IDFAForWeb() {
                // Returns whatever DeviceUtil.getImei gives for this activity.
                return DeviceUtil.getImei(UserWebViewActivity.this, UserWebViewActivity.this);

            }

            @JavascriptInterface
            public String getAppID() {
                // Null until the SDK holds app info.
                if (YPSdk.get().getAppInfo() == null) {
                    return null;
                }
                return YPSdk.get().getAppInfo().getAppId();
            }

            @JavascriptInterface
            public String onceAccount() {
                // Each account map gets a "gamename" entry with this app's name before the list is
                // sent to the page as a JSON array.
                List<Map<String, String>> accounts = AccountManager.get().getAccountsWitTime();
                for (Map<String, String> map : accounts) {
                    map.put("gamename", Utils.getAppName(UserWebViewActivity.this));
                }
                LogUtil.d("-------" + JSONObject.toJSONString(accounts));
                return JSONObject.toJSONString(accounts);
            }

            @JavascriptInterface
            public void resetPasswordSuccess(String oldPassword, String newPassword) {
                // Both strings go straight to AccountManager.clearPassword.
                AccountManager.get().clearPassword(oldPassword, newPassword);
            }

            @JavascriptInterface
            public void closeWebview() {
                hideSoftKeyBord();
                finish();
            }

            @JavascriptInterface
            public void screenCut(){
                // Posts to the main-thread handler, since screenshots are taken there and not on
                // the bridge thread.
                mHandler.sendEmptyMessage(0);
            }
        }, "jsContent");
    }

    /**
     * Holds the activity weakly; every message, whatever its what value, triggers a screenshot,
     * and ScreenShotUtil gets null if the activity has already been collected.
     */
    static class UserWebViewActivityHandler extends Handler {
        WeakReference<UserWebViewActivity> userActivityWeakReference;

        UserWebViewActivityHandler(UserWebViewActivity userActivity) {
            userActivityWeakReference = new WeakReference<>(userActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScreenShotUtil.cutScreen(userActivityWeakReference.get());

        }
    }
}
