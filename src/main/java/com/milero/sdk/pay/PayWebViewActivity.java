package com.milero.sdk.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.util.ConfigUtil;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PayWebViewActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Appended to the app's private files directory in initWebView; the resulting path is used as
     * both the WebView database path and its app-cache path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private static final String TAG = PayWebViewActivity.class.getSimpleName();

    /**
     * Stays null when WebView construction fails in initWebView; loadUrl needs it non-null, which
     * is why findView tests it before the first load.
     */
    private WebView mWebView;
    /**
     * Container the WebView is added to in initWebView and removed from in onDestroy.
     */
    private LinearLayout webviewLayout;
    private TextView mTextView;
    private LinearLayout mLayout;
    /**
     * These three come from the intent extras in onCreate; mOrderId is passed to both onPay calls,
     * and mTitle is also the argument given to jrttPurchaseCommit.
     */
    private String mUrl;
    private String mTitle;
    private String mOrderId;
    private Button mCheckButton;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as an application context, start
     * this activity. The extra keys must match the ones read back in onCreate.
     */
    public static Intent createAppgameWebviewActivityIntent(Context context, String url, String title, String orderId) {
        Intent intent = new Intent(context, PayWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    /**
     * Must run after setContentView, because every lookup resolves an id by name through
     * ResourceUtil against the inflated layout. initWebView runs before the toolbar setup, so
     * mWebView is set, or left null on failure, before the first load at the end.
     */
    private void findView() {
        mLayout = findViewById(ResourceUtil.getId(this, "reloading_data_layout"));

        mLayout.setOnClickListener(this);
        // 创建webview了
        initWebView();

        RelativeLayout rootView = findViewById(ResourceUtil.getId(this, "strategy_layout"));
        rootView.setVisibility(View.VISIBLE);
        LinearLayout back = findViewById(ResourceUtil.getId(this, "strategy_layout_back"));
        back.setOnClickListener(this);

        mTextView = findViewById(ResourceUtil.getId(this, "title"));
        mTextView.setText(mTitle);


        TextView close = findViewById(ResourceUtil.getId(this, "close"));
        close.setOnClickListener(this);
        mCheckButton = findViewById(ResourceUtil.getId(this, "checkButton"));
        mCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // If WebView construction failed, no page is requested and the container stays empty.
        if (mWebView != null) loadUrl(mUrl);//一开始就加载了url
    }

    private void handlePayMessage() {
        String url = mWebView == null ? null : mWebView.getUrl();
        // matchStr treats the second argument as a regular expression, so each dot in it matches
        // any character.
        if (url != null && matchStr(url, "shop.example/pay_return.php")) {
            YPSdk.get().getYPSdkListener().onPay(YPCode.CODE_SUCCESS, mOrderId);
            // Success has already gone to the listener; when ishasUsedJrtt is set, the order is
            // also checked with the server. jrttPurchaseCommit gets true only for status 200, and
            // false for any other status or a failed request.
            if (YPSdk.get().ishasUsedJrtt) {
                Map<String, Object> map = new HashMap<>();
                map.put("cp_order_id", mOrderId);
                map.put("tenant_id", YPSdk.get().getAppInfo().getAppId());
                RequestHelper.checkPayResult(this, map, "", new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        // The body must be JSON; fastjson's getIntValue gives 0 when status is
                        // absent, which takes the false branch.
                        JSONObject jsonObject = JSONObject.parseObject(response.get());
                        int status = jsonObject.getIntValue("status");
                        if (status == 200) {
                            YPSdk.get().jrttPurchaseCommit(mTitle, true);
                        } else {
                            YPSdk.get().jrttPurchaseCommit(mTitle, false);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        YPSdk.get().jrttPurchaseCommit(mTitle, false);
                    }
                });
            }
        } else {
            YPSdk.get().getYPSdkListener().onPay(YPCode.CODE_CANCEL, mOrderId);
            YPSdk.get().jrttPurchaseCommit(mTitle, false);
        }
    }

    /**
     * Builds the WebView in code inside a try, so a constructor exception is caught. On failure it
     * shows a toast and returns with mWebView null, which skips every setting and client below.
     */
    private void initWebView() {

        webviewLayout = findViewById(ResourceUtil.getId(this, "webviewLayout"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        try {
            mWebView = new WebView(this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "webview 初始化失败");
            return;
        }

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // MATCH_PARENT in both directions makes the WebView fill webviewLayout.
        webviewLayout.addView(mWebView, layoutParams);


        //关闭WebView的安全浏览功能
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mWebView.getSettings().setSafeBrowsingEnabled(false);
        }
        // JavaScript, DOM storage and the web database are all enabled; the database and the app
        // cache share one directory under getFilesDir().
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        // For example, with the files dir /data/data/app/files this becomes
        // /data/data/app/files/webcache.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;

        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.setVisibility(View.VISIBLE);

        // Every branch returns true, so the WebView never follows a link by itself. App schemes go
        // out as VIEW intents, http(s) urls are reloaded through loadUrl so they get the Referer,
        // and any other scheme is dropped.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("weixin://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(PayWebViewActivity.this)
                                .setTitle("支付中心")
                                .setMessage("该手机没有安装微信客户端，请安装微信后重新完成支付，或换用支付宝进行支付")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).create().show();
                        return true;
                    }
                    return true;

                } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadUrl(url);
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e(TAG, "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i(TAG, "onLoadResource url=" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // Alerts are confirmed at once without showing anything, so page scripts go on as if
            // the user had pressed OK.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {

                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {

                return super.onJsPrompt(view, url, message, defaultValue, result);

            }
        });
    }

    private boolean matchStr(String resStr, String regStr) {
        String[] resStrings = resStr.split(regStr, -1);
        if (resStrings.length - 1 > 0)  //长度 - 1
            return true;
        return false;
    }

    /**
     * Posts the result to PayActivity's static mHandler under PAY_WEBVIEW_HANDLER_CODE, with
     * content, cpOrderId and isSuccess in the message bundle; mHandler must be non-null when this
     * runs.
     */
    static void resultToActivity(boolean isSuccess, String content, String cpOrderId) {
        Message msg = Message.obtain();
        msg.what = PayActivity.PAY_WEBVIEW_HANDLER_CODE;
        Bundle data = new Bundle();
        data.putString("content", content);
        data.putString("cpOrderId", cpOrderId);
        data.putBoolean("isSuccess", isSuccess);
        msg.setData(data);
        PayActivity.mHandler.sendMessage(msg);
    }


    /**
     * On Android 4.4.3 and 4.4.4, the url is reached through a tiny script page whose base URL is
     * the referer, which then redirects to the url. On every other release, the referer is sent as
     * an explicit Referer header. Both paths need mWebView to be non-null.
     */
    public void loadUrl(String url) {
        String referer = ConfigUtil.defaultRefer();
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            String html = "<script>window.location.href=\"" + url + "\";</script>";
            mWebView.loadDataWithBaseURL(referer, html, "text/html", "utf-8", null);
        } else {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", referer);
            mWebView.loadUrl(url, extraHeaders);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reached only once the WebView has no history left, because onKeyDown consumes back while
     * canGoBack() is true; the outcome is reported before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        handlePayMessage();
        super.onBackPressed();
    }

    /**
     * Ids are compared by resolving names through ResourceUtil on each click. Only the back id
     * both reports the outcome and finishes; the refresh id reloads the current page.
     */
    @Override
    public void onClick(View v) {
        // 关闭网页
        if (v.getId() == ResourceUtil.getId(this, "strategy_layout_back")) {
            handlePayMessage();
            finish();
        } else if (v.getId() == ResourceUtil.getId(this, "refresh")) {
            if (mWebView != null) mWebView.reload();
        } else if (v.getId() == ResourceUtil.getId(this, "close")) {
        }
    }

    /**
     * requestWindowFeature has to come before setContentView or the framework throws. The extras
     * are read before findView, because findView uses mTitle and mUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(this, "ppa_webview_acticity"));
        // 横竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        mOrderId = intent.getStringExtra("order_id");

        findView();
    }

    /**
     * The WebView is removed from its container before destroy(), so a destroyed view is not left
     * in the hierarchy.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            webviewLayout.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
        LogUtil.dwithLine("paywebviewactivity finish");
    }

    /**
     * While the WebView has history, back steps one page back inside it instead of leaving, so
     * handlePayMessage does not run for in-page navigation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebView != null && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
