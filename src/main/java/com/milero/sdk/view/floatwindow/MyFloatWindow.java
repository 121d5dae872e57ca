/*
 * A floating dialog, kept as one shared instance, shows either an activity list or a personal
 * function list in a ListView and opens a chosen item's URL in an embedded WebView inside
 * webViewContainer. Which list is showing is stored as an Integer tag on lvDatas and read back by
 * isShowingActivityUI. Navigation methods use that tag to pick the page key that
 * handleTopIconVisibility turns into header icon visibility. Window size and gravity follow the
 * app's landscape flag: half width docked left in landscape, half height at the bottom in
 * portrait. The web client, chrome client and JavaScript interface are all handed this object, and
 * the public methods below are what they can reach. get builds the instance; remove dismisses it,
 * releases the WebView and clears it so the next get builds a new one.
 */
package com.milero.sdk.view.floatwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.milero.sdk.bean.ActivityItem;
import com.milero.sdk.bean.PersonalItem;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.util.KeybordListener;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.SystemUtils;
import com.milero.sdk.view.ActivityListAdapter;
import com.milero.sdk.view.PersonalListAdapter;
import com.milero.sdk.view.dialog.InvalidLoginDialog;

import java.io.File;
import java.util.List;

/**
 * Implements the click and dismiss listeners itself, so one onClick dispatches every header click
 * by view id.
 */
public class MyFloatWindow extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener, IMyFloatWindow {
    /**
     * Values stored as the lvDatas tag to mark which list is showing; isShowingActivityUI compares
     * against the activity value.
     */
    private static final int IS_SHOWING_ACTIVITY_UI = 1;
    private static final int IS_SHOWING_PERSONAL_UI = 0;
    /**
     * Page keys passed to handleTopIconVisibility, which compares them with equals; any other
     * string hides everything except the title.
     */
    private static final String SHOWING_ACTIVITY_LIST_PAGE = "正在显示活动列表页";
    private static final String SHOWING_ACTIVITY_WEB_PAGE = "正在显示活动详情页";
    private static final String SHOWING_PERSONAL_DETAIL_PAGE = "正在显示个人功能详情页";
    private static final String SHOWING_PERSONAL_LIST_PAGE = "正在显示个人列表页";
    /**
     * Set by get on first use and set back to null by remove.
     */
    private static MyFloatWindow INSTANCE;
    private List<ActivityItem> activityInfoList;
    private FrameLayout flClose;
    private FrameLayout flSet;
    private FrameLayout flBack;
    private View footView;
    /**
     * True once displayWindow has run, so later calls may retry loading an empty activity list;
     * remove resets it.
     */
    private boolean haveCreated;
    private ImageView ivBack;
    private ImageView ivClose;
    private ImageView ivLogo;
    private ImageView ivSet;
    /**
     * True while no web page is shown; hideWebPage sets it, webViewLoadUrl clears it, and
     * isNeedToClearHistory reads it first.
     */
    private boolean isWebPageHide;
    private ListView lvDatas;
    private MyWebViewClient mMyWebViewClient;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private Context mContext;
    private View rootLayoutView;
    private List<PersonalItem> personInfoList;
    /**
     * Set when the close button switches from the personal UI to the activity UI;
     * isNeedToClearHistory consumes it once.
     */
    private boolean personalPageChangeToActivity;
    private TextView tvAccount;
    private TextView tvTitle;
    private FrameLayout webViewContainer;

    /**
     * Order matters: the layout must be inflated and stored in rootLayoutView before init, because
     * findView throws when it is null.
     */
    public MyFloatWindow(Context context) {
        // The style id is looked up by name at runtime through ResourceUtil, as are every layout
        // and view id in this class.
        super(context, ResourceUtil.getStyleId(context, "floatDialog"));
        this.isWebPageHide = true;
        this.haveCreated = false;
        this.personalPageChangeToActivity = false;
        this.mContext = context;
        this.rootLayoutView = LayoutInflater.from(this.mContext).inflate(ResourceUtil.getLayoutId(this.mContext, "ppa_my_float_window_layout"), null);
        setContentView(this.rootLayoutView);
        init();
    }

    /**
     * Only sets the flags: nothing is inflated and init is not called, so the view fields and
     * mContext stay null.
     */
    public MyFloatWindow(Context context, int theme) {
        super(context, theme);
        this.isWebPageHide = true;
        this.haveCreated = false;
        this.personalPageChangeToActivity = false;
    }

    /**
     * Clears the web page first, then rebuilds the activity list, which also re-tags lvDatas as
     * the activity UI.
     */
    private void closePersonalPage() {
        hideWebPage();
        initActivityUIInfo();
    }

    /**
     * The bar wraps its content and is centred; initWebView adds it to the container after the
     * WebView, so it draws on top.
     */
    private void createCenterPb(Context ctx) {
        this.mProgressBar = new ProgressBar(ctx);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Centres the progress bar over the WebView.
        layoutParams.gravity = Gravity.CENTER;
        this.mProgressBar.setLayoutParams(layoutParams);
    }

    /**
     * The found view is cast to whatever type the caller assigns it to, so a name that points at a
     * different view type fails with ClassCastException at the assignment.
     */
    private <T extends View> T findView(String id) {
        if (this.rootLayoutView != null) {
            return this.rootLayoutView.findViewById(getId(id));
        }
        throw new NullPointerException("MyFloatWindow RootLayoutView is null");
    }

    /**
     * Double-checked creation: ctx is used only on the first call; later calls return the existing
     * dialog whatever context they pass.
     */
    public static MyFloatWindow get(Context ctx) {
        if (INSTANCE == null) {
            synchronized (MyFloatWindow.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MyFloatWindow(ctx);
                }
            }
        }
        return INSTANCE;
    }

    private int getId(String key) {
        return ResourceUtil.getId(this.mContext, key);
    }

    /**
     * A new Handler on the main looper each time, so logout and relogin run their work on the UI
     * thread whatever thread calls them.
     */
    private Handler getMainThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * In portrait the window is half the screen height, for example a 1920 px screen gives 960. In
     * landscape it fills the height.
     */
    private int getWindowHeight() {
        if (YPSdk.get().getAppInfo().isLanscape()) {
            return WindowManager.LayoutParams.MATCH_PARENT;
        }
        return SystemUtils.getAppScreenHeight(this.mContext) / 2;
    }

    /**
     * Mirrors getWindowHeight: landscape uses half the app screen width, for example 2400 px gives
     * 1200; portrait fills the width.
     */
    private int getWindowWidth() {
        if (YPSdk.get().getAppInfo().isLanscape()) {
            return SystemUtils.getAppScreenWidth(this.mContext) / 2;
        }
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Every header view is set VISIBLE or GONE from the one page key; for example
     * SHOWING_PERSONAL_DETAIL_PAGE shows title, close, back and the web container, and hides logo,
     * account and settings.
     */
    private void handleTopIconVisibility(String currentShowingPage) {
        setViewVisibility(this.ivLogo, currentShowingPage.equals(SHOWING_ACTIVITY_LIST_PAGE));
        setViewVisibility(this.tvAccount, currentShowingPage.equals(SHOWING_ACTIVITY_LIST_PAGE));
        setViewVisibility(this.flSet, currentShowingPage.equals(SHOWING_ACTIVITY_LIST_PAGE) || currentShowingPage.equals(SHOWING_ACTIVITY_WEB_PAGE));
        setViewVisibility(this.flClose, currentShowingPage.equals(SHOWING_PERSONAL_LIST_PAGE) || currentShowingPage.equals(SHOWING_PERSONAL_DETAIL_PAGE));
        setViewVisibility(this.tvTitle, !currentShowingPage.equals(SHOWING_ACTIVITY_LIST_PAGE));
        setViewVisibility(this.flBack, currentShowingPage.equals(SHOWING_ACTIVITY_WEB_PAGE) || currentShowingPage.equals(SHOWING_PERSONAL_DETAIL_PAGE));
        // The web container shows only on the two detail pages; the keyboard listener in
        // initWebView checks this visibility before resizing.
        setViewVisibility(this.webViewContainer, currentShowingPage.equals(SHOWING_ACTIVITY_WEB_PAGE) || currentShowingPage.equals(SHOWING_PERSONAL_DETAIL_PAGE));
    }

    /**
     * Uses the WebView's window token, so mWebView must still exist when this runs.
     */
    private void hideSoftKeyBord() {
        ((InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.mWebView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Marks the page hidden, and in the activity UI restores half width in landscape and asks the
     * client to clear history. It resets the title and loads empty data so the old page no longer
     * remains in the WebView. It leaves the header unchanged, so callers follow it with
     * handleTopIconVisibility.
     */
    private void hideWebPage() {
        this.isWebPageHide = true;
        if (isShowingActivityUI()) {
            resetDialogWH(false);
            this.mMyWebViewClient.setActivityPageNeedToClearHis(true);
        }
        this.tvTitle.setText("示例游戏");
        this.mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        this.mWebView.clearHistory();
    }

    /**
     * Called when going back lands on about:blank; unlike hideWebPage it neither blanks nor clears
     * the WebView nor sets isWebPageHide, and it does nothing in the personal UI.
     */
    private void hideWebPageWhenContainBlankPage() {
        if (isShowingActivityUI()) {
            resetDialogWH(false);
            this.mMyWebViewClient.setActivityPageNeedToClearHis(true);
            handleTopIconVisibility(isShowingActivityUI() ? SHOWING_ACTIVITY_LIST_PAGE : SHOWING_PERSONAL_LIST_PAGE);
        }
    }

    /**
     * initView must run first, since the list setup needs lvDatas and initWebView needs
     * webViewContainer; with isHasActivitiesUI returning false, the personal list is built here.
     */
    private void init() {
        initView();
        if (isHasActivitiesUI()) {
            initActivityUIInfo();
        } else {
            initPersonUIInfo();
        }
        initDialogParams();
        initWebView();
        setOnDismissListener(this);
    }

    /**
     * Returns early when no user is logged in, leaving lvDatas with its previous adapter and tag.
     * A cached activity list is reused; otherwise the list is requested through Datas and the
     * adapter is set in the callback.
     */
    private void initActivityUIInfo() {
        LogUtil.dwithLine(" initActivityUIInfo ");
        if (AccountManager.get().getUser() == null) {
            LogUtil.e("Get UserInfo is null When open Activities Page");
            return;
        }
        this.tvAccount.setText(AccountManager.get().getAccountNameByType2());
        if (!isListEmpty(this.activityInfoList)) {
            this.lvDatas.setAdapter(new ActivityListAdapter(this.mContext, this.activityInfoList));
        } else {
            Datas.requestActivityList(this.mContext, new Datas.OnActivityListCallback() {
                public void onActivityListResult(List<ActivityItem> list) {
                    // Storing the result lets later calls and displayWindow reuse it instead of
                    // requesting again.
                    MyFloatWindow.this.activityInfoList = list;
                    MyFloatWindow.this.lvDatas.setAdapter(new ActivityListAdapter(MyFloatWindow.this.mContext, MyFloatWindow.this.activityInfoList));
                }
            });
        }
        this.lvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (MyFloatWindow.this.isListEmpty(MyFloatWindow.this.activityInfoList)) {
                    LogUtil.e("ActivityInfo List data is empty");
                    return;
                }
                String currentUrl = MyFloatWindow.this.activityInfoList.get(position).getLinkUrl();
                MyFloatWindow.this.webViewLoadUrl(currentUrl);
                // A full-screen item widens the window to the whole screen in landscape; otherwise
                // it stays at half width.
                MyFloatWindow.this.resetDialogWH(MyFloatWindow.this.activityInfoList.get(position).isFullScreen());
            }
        });
        // Only the personal UI adds a footer, so it is removed before the activity list is shown.
        if (this.lvDatas.getFooterViewsCount() > 0) {
            this.lvDatas.removeFooterView(this.footView);
        }
        this.lvDatas.setTag(IS_SHOWING_ACTIVITY_UI);
        handleTopIconVisibility(SHOWING_ACTIVITY_LIST_PAGE);
    }

    /**
     * TOP|LEFT docks the half-width window to the left in landscape; BOTTOM makes it a bottom sheet
     * in portrait.
     */
    private void initDialogParams() {
        if (YPSdk.get().getAppInfo().isLanscape()) {
            getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        } else {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // Zero decor padding keeps the size set by setDialogAttrWH from being shrunk by the
        // theme's default padding.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setWindowAnimations(ResourceUtil.getStyleId(this.mContext, "ppa_personal_window_anim"));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        // A touch outside cancels the dialog, which dismisses it and so runs onDismiss.
        setCanceledOnTouchOutside(true);
        setDialogAttrWH(getWindowWidth(), getWindowHeight());
    }

    /**
     * Rebuilds the personal list on every call, but adds the footer only when lvDatas has none, so
     * repeated calls don't stack footers.
     */
    private void initPersonUIInfo() {
        if (AccountManager.get().getUser() == null) {
            LogUtil.e("Get UserInfo is null When open Personal Page");
            return;
        }
        this.personInfoList = Datas.generatePersonalList();
        this.lvDatas.setAdapter(new PersonalListAdapter(this.mContext, this.personInfoList));
        if (this.lvDatas.getFooterViewsCount() == 0) {
            this.footView = LayoutInflater.from(this.mContext).inflate(ResourceUtil.getLayoutId(this.mContext, "ppa_float_window_personal_foot"), null);
            this.lvDatas.addFooterView(this.footView);
        }
        this.lvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (MyFloatWindow.this.isListEmpty(MyFloatWindow.this.personInfoList)) {
                    LogUtil.e("PersonalInfo List data is empty");
                } else if (position < Datas.generatePersonalList().size()) {
                    String currentUrl = MyFloatWindow.this.personInfoList.get(position).getUrlLink();
                    MyFloatWindow.this.webViewLoadUrl(currentUrl);
                }
            }
        });
        this.lvDatas.setDividerHeight(3);
        this.lvDatas.setTag(IS_SHOWING_PERSONAL_UI);
        handleTopIconVisibility(SHOWING_PERSONAL_LIST_PAGE);
    }

    /**
     * Views are found by resource name; the fl_ frames, not the icons inside them, take the
     * clicks.
     */
    private void initView() {
        this.ivBack = findView("iv_back");
        this.flBack = findView("fl_back");
        this.ivLogo = findView("iv_logo");
        this.tvAccount = findView("tv_account");
        this.tvTitle = findView("tv_title");
        this.ivClose = findView("iv_close");
        this.flClose = findView("fl_close");
        this.ivSet = findView("iv_set");
        this.flSet = findView("fl_set");
        this.lvDatas = findView("lv_datas");
        this.webViewContainer = findView("webview_container");
        this.flBack.setOnClickListener(this);
        this.flClose.setOnClickListener(this);
        this.flSet.setOnClickListener(this);
    }

    private void initWebView() {
        // mContext must be an Activity, or this cast throws ClassCastException.
        KeybordListener.getInstance((Activity) this.mContext, this.mWebView, new KeybordListener.OnKeyboardHeightListener() {
            public void keyboardHeight(int orientation, int keyboardHeight) {
                // The window is resized for the keyboard only while a web page is shown.
                if (MyFloatWindow.this.webViewContainer.getVisibility() == View.VISIBLE) {
                    // Sets the window to wrap-content width and uses the reported keyboardHeight
                    // as its height.
                    MyFloatWindow.this.setDialogAttrWH(WindowManager.LayoutParams.WRAP_CONTENT, keyboardHeight);
                }
            }
        });
        // MyWebview forces a plain text input type with a Done action for every field the page
        // focuses.
        this.mWebView = new MyWebview(this.mContext);
        // The progress bar must exist before MyWebViewClient is built below, because the client is
        // given it.
        createCenterPb(this.webViewContainer.getContext());
        this.mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Safe Browsing can only be switched off from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.mWebView.getSettings().setSafeBrowsingEnabled(false);
        }
        this.mWebView.setVerticalScrollBarEnabled(true);
        this.mWebView.setHorizontalScrollBarEnabled(false);
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Every load goes to the network.
        this.mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.mWebView.getSettings().setLoadWithOverviewMode(true);
        // Software rendering for this view only; the rest of the window keeps its own layer type.
        this.mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.mWebView.getSettings().setDomStorageEnabled(true);
        this.mMyWebViewClient = new MyWebViewClient(this, this, this.mProgressBar);
        this.mWebView.setWebViewClient(this.mMyWebViewClient);
        this.mWebView.setWebChromeClient(new MyWebChromeClient(this));
        // Pages loaded here reach the interface object as the global jsContent.
        this.mWebView.addJavascriptInterface(new MyJsInterfaceIpml(this), "jsContent");
        // The WebView goes in first and the progress bar second, so the bar draws over the page.
        this.webViewContainer.addView(this.mWebView);
        this.webViewContainer.addView(this.mProgressBar);
    }

    /**
     * Exact string match against each item's link; expects activityInfoList to be non-null.
     */
    private boolean isActivityDataUrl(String url) {
        for (ActivityItem item : this.activityInfoList) {
            if (url.equals(item.getLinkUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false, so init builds the personal list and fl_close takes the dismiss branch.
     */
    private boolean isHasActivitiesUI() {
        return false;
    }

    private boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * Same exact match as isActivityDataUrl, against the personal items' links; expects
     * personInfoList to be non-null.
     */
    private boolean isShowPersonalPage(String url) {
        for (PersonalItem item : this.personInfoList) {
            if (url.equals(item.getUrlLink())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Relies on lvDatas having an Integer tag set by initActivityUIInfo (1) or initPersonUIInfo
     * (0). If neither has run (no user was logged in), there is no tag and the personal UI counts.
     */
    private boolean isShowingActivityUI() {
        if (this.lvDatas == null) {
            return false;
        }
        return Integer.valueOf(IS_SHOWING_ACTIVITY_UI).equals(this.lvDatas.getTag());
    }

    /**
     * Changes the size only in landscape, with height always filling; for a 2400 px wide screen,
     * true gives 2400 and false gives 1200. In portrait the window is left as it is.
     */
    private void resetDialogWH(boolean lanscape) {
        if (YPSdk.get().getAppInfo().isLanscape()) {
            setDialogAttrWH(lanscape ? SystemUtils.getAppScreenWidth(this.mContext) : SystemUtils.getAppScreenWidth(this.mContext) / 2, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Reads the current attributes and writes them back with only the size changed, so gravity and
     * animation are kept.
     */
    private void setDialogAttrWH(int width, int height) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * GONE rather than INVISIBLE, so hidden header views take no layout space.
     */
    private void setViewVisibility(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the page shown before loading, so a callback during the load sees isWebPageHide false;
     * the header then switches to the detail layout for the current list.
     */
    private void webViewLoadUrl(final String currentUrl) {
        this.isWebPageHide = false;
        if (this.mWebView != null) {
            this.mWebView.loadUrl(currentUrl);
            this.mWebView.clearFocus();
        }

        handleTopIconVisibility(isShowingActivityUI() ? SHOWING_ACTIVITY_WEB_PAGE : SHOWING_PERSONAL_DETAIL_PAGE);
    }

    /**
     * The WebView is paused and destroyed before it is detached and dropped.
     */
    private void webviewRelease() {
        if (this.mWebView != null) {
            this.mWebView.onPause();
            this.mWebView.destroy();
        }
        if (this.webViewContainer != null) {
            this.webViewContainer.removeView(this.mWebView);
            this.mWebView = null;
        }
    }

    /**
     * Clears web storage, then cookies, then deletes the app cache directory. Before API 21 the
     * old CookieSyncManager path is used, and createInstance must come first because getInstance
     * fails without it.
     */
    public void clearWebViewCache() {
        WebStorage.getInstance().deleteAllData();
        CookieSyncManager.createInstance(this.mContext.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        deleteFile(this.mContext.getApplicationContext().getCacheDir().getAbsoluteFile());
    }

    /**
     * Directories are emptied child by child before deleting themselves, since File.delete fails
     * on a non-empty directory; a missing path is only logged.
     */
    public void deleteFile(File file) {
        Log.i("TAG", "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
            return;
        }
        Log.e("TAG", "delete file no exists " + file.getAbsolutePath());
    }

    /**
     * The first call only shows the dialog; later calls first reload the activity list if the
     * activity UI is showing with no data.
     */
    public void displayWindow() {
        if (this.haveCreated) {
            if (isShowingActivityUI() && isListEmpty(this.activityInfoList)) {
                initActivityUIInfo();
            }
        }
        this.haveCreated = true;

        show();
    }

    /**
     * Runs on the WebView's thread. With history it goes back, and 100 ms later collapses the page
     * if the URL is about:blank. Without history it hides the page and restores the list header,
     * hiding the keyboard first in the personal UI.
     */
    public void goBackFunc() {
        this.mWebView.post(new Runnable() {
            public void run() {
                if (MyFloatWindow.this.mWebView.canGoBack()) {
                    MyFloatWindow.this.mWebView.goBack();
                    MyFloatWindow.this.mWebView.postDelayed(new Runnable() {
                        public void run() {
                            LogUtil.dwithLine("webview current url is %s", MyFloatWindow.this.mWebView.getUrl());
                            if (MyFloatWindow.this.mWebView.getUrl().contains("about:blank")) {
                                MyFloatWindow.this.hideWebPageWhenContainBlankPage();
                            }
                        }
                    }, 100);
                    return;
                }
                if (!MyFloatWindow.this.isShowingActivityUI()) {
                    MyFloatWindow.this.hideSoftKeyBord();
                }
                MyFloatWindow.this.hideWebPage();
                MyFloatWindow.this.handleTopIconVisibility(MyFloatWindow.this.isShowingActivityUI() ? MyFloatWindow.SHOWING_ACTIVITY_LIST_PAGE : MyFloatWindow.SHOWING_PERSONAL_LIST_PAGE);
            }
        });
    }

    /**
     * Steps back through all history, then hides the page and restores the list header, all posted
     * to the WebView's thread.
     */
    public void hideWebPageByJs() {
        this.mWebView.post(new Runnable() {
            public void run() {
                while (MyFloatWindow.this.mWebView.canGoBack()) {
                    MyFloatWindow.this.mWebView.goBack();
                }
                MyFloatWindow.this.hideWebPage();
                MyFloatWindow.this.handleTopIconVisibility(MyFloatWindow.this.isShowingActivityUI() ? MyFloatWindow.SHOWING_ACTIVITY_LIST_PAGE : MyFloatWindow.SHOWING_PERSONAL_LIST_PAGE);
            }
        });
    }

    /**
     * Dismissing also runs onDismiss, which shows the floating view again.
     */
    public void hideWindow() {
        dismiss();
    }

    /**
     * Checked in order: a hidden page, then the pending switch flag, which is reset here, then an
     * empty original URL all return true. Otherwise it returns true only when the URL is one of
     * the current list's item links. For example, a personal item's page gives true, and a page
     * reached from it gives false.
     */
    public boolean isNeedToClearHistory() {
        if (this.isWebPageHide) {
            LogUtil.d("isNeedToClearHistory WebPage is hide");
            return true;
        } else if (this.personalPageChangeToActivity) {
            this.personalPageChangeToActivity = false;
            return true;
        } else {
            String currentUrl = this.mWebView.getOriginalUrl();
            if (TextUtils.isEmpty(currentUrl)) {
                LogUtil.d("isNeedToClearHistory url is null");
                return true;
            }
            LogUtil.d("isNeedToClearHistory currentUrl = %s", currentUrl);
            if (isShowingActivityUI()) {
                if (isActivityDataUrl(currentUrl)) {
                    LogUtil.d("isNeedToClearHistory is activity page");
                    return true;
                }
            } else if (isShowPersonalPage(currentUrl)) {
                LogUtil.d("isNeedToClearHistory is personal page");
                return true;
            }
            LogUtil.d("isNeedToClearHistory is not page");
            return false;
        }
    }

    public void logout() {
        // The dialog is dismissed before YPSdk logs out, both on the main thread.
        getMainThreadHandler().post(new Runnable() {
            public void run() {
                MyFloatWindow.this.dismiss();
                YPSdk.get().logout();
            }
        });
    }

    /**
     * Ids are resolved by name on each click. With no activity UI, close blanks the page, rebuilds
     * the personal list and dismisses; settings blanks the page and shows the personal list.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == getId("fl_back")) {
            goBackFunc();
        } else if (id == getId("fl_close")) {
            if (isHasActivitiesUI()) {
                this.personalPageChangeToActivity = true;
                closePersonalPage();
                return;
            }
            hideWebPage();
            initPersonUIInfo();
            dismiss();
        } else if (id == getId("fl_set")) {
            hideWebPage();
            initPersonUIInfo();
        }
    }

    /**
     * Once remove has left mContext null, this does nothing; otherwise each dismissal, including a
     * touch-outside cancel, asks YPSdk to show the floating view again.
     */
    public void onDismiss(DialogInterface dialog) {
        if (this.mContext == null) {
            return;
        }
        YPSdk.get().showFloatView();
    }

    /**
     * Posted to the main thread; InvalidLoginDialog is given mContext cast to Activity, so it must
     * be one.
     */
    public void relogin() {
        getMainThreadHandler().post(new Runnable() {
            public void run() {
                new InvalidLoginDialog((Activity) MyFloatWindow.this.mContext).show();
            }
        });
    }

    /**
     * Does nothing once INSTANCE is null. Otherwise it dismisses, clears the flag and context, and
     * releases the WebView, then drops the instance so the next get builds a fresh dialog.
     */
    public void remove() {
        LogUtil.d("remove my Personal window");
        if (INSTANCE != null) {
            if (isShowing()) {
                dismiss();
            }
            this.haveCreated = false;
            this.mContext = null;
            webviewRelease();
            INSTANCE = null;
        }
    }

    /**
     * Posted to the title view so the text is set on the UI thread whatever thread calls it.
     */
    public void setTitle(final String title) {
        this.tvTitle.post(new Runnable() {
            public void run() {
                MyFloatWindow.this.tvTitle.setText(title);
            }
        });
    }

    public void showToast(String message) {
        Toast.makeText(this.mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * On the UI thread, refreshes the account name and rebuilds the personal list adapter from a
     * newly generated list.
     */
    public void updateAccountView() {
        this.tvAccount.post(new Runnable() {
            public void run() {
                MyFloatWindow.this.tvAccount.setText(AccountManager.get().getAccountNameByType2());
                MyFloatWindow.this.personInfoList = Datas.generatePersonalList();
                MyFloatWindow.this.lvDatas.setAdapter(new PersonalListAdapter(MyFloatWindow.this.mContext, MyFloatWindow.this.personInfoList));
            }
        });
    }

    private class MyWebview extends WebView {

        public MyWebview(Context context) {
            super(context);
        }

        public MyWebview(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Plain text input with a Done action; IME_FLAG_NO_EXTRACT_UI stops the keyboard from
         * taking over the screen with a full-screen edit box.
         */
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
            outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
            return super.onCreateInputConnection(outAttrs);
        }

    }

    /**
     * Receives text and key events from InputView before its default handling runs.
     */
    private interface OnWebviewCallback {
        void onCommitText(CharSequence text, int newCursorPosition);

        void onKeyEvent(KeyEvent keyEvent);
    }

    /**
     * An input connection that reports committed text and key events to mCallback, then lets
     * BaseInputConnection handle them; mCallback must be non-null.
     */
    private class InputView extends BaseInputConnection {
        private OnWebviewCallback mCallback;

        public InputView(View targetView, boolean fullEditor, OnWebviewCallback callback) {
            super(targetView, fullEditor);
            this.mCallback = callback;
        }

        public boolean commitText(CharSequence text, int newCursorPosition) {
            this.mCallback.onCommitText(text, newCursorPosition);
            return super.commitText(text, newCursorPosition);
        }

        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        public Handler getHandler() {
            return super.getHandler();
        }

        public boolean sendKeyEvent(KeyEvent event) {
            this.mCallback.onKeyEvent(event);
            return super.sendKeyEvent(event);
        }
    }
}
