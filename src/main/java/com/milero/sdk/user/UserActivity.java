/*
 * Hosts the account pages (login, registration, real-name, password setting and recovery) as views
 * inside one centered RelativeLayout, showing one at a time. createIntent picks the starting page,
 * and onCreate shows it through initView. Pages ask for other pages through OnReplaceView, which
 * builds each page once, caches it in mUserViews and swaps visibility on the UI thread. Login
 * success, and a back press on some pages, are reported to the SDK listener from YPSdk, and
 * onDestroy tears down every cached page.
 */
package com.milero.sdk.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.user.view.FindPasswordView;
import com.milero.sdk.user.view.LoginView;
import com.milero.sdk.user.view.RealnameView;
import com.milero.sdk.user.view.RegisterPhoneView;
import com.milero.sdk.user.view.RegisterQuickView;
import com.milero.sdk.user.view.SetPasswordView;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.screenshot.ScreenShotUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于输入账号密码进行登陆，注册，找回密码等操作
 */
@SuppressWarnings("all")
public class UserActivity extends FragmentActivity implements UserViewListener {


    private static boolean mIsSwitchaccount = false;
    public static String IS_SCREEN_ORIENTATION_LANDSCAPE = "IS_SCREEN_ORIENTATION_LANDSCAPE";
   /**
    * Set by createIntent to the context that launched this screen, and kept statically after the
    * screen closes.
    */
   public static Context mGameContext;
   public static boolean isShowFloat = true;
    private Activity mActivity;
    private boolean isLandscape;
    /**
     * Pages created so far, one per lookup miss; each is also a child of mRelativeLayout, and the
     * list is set to null in onDestroy.
     */
    private List<UserBaseView> mUserViews = new ArrayList<UserBaseView>();
    //当前页面
    private UserViewEnum mCurrentView = UserViewEnum.LoginView;
    private RelativeLayout mRelativeLayout;
    private UserActivityHandler mHandler;

    /**
     * The page choice travels as the Serializable enum under the key "viewenum", which onCreate
     * reads back.
     */
    public static Intent createIntent(Context context, UserViewEnum userViewEnum) {
        mGameContext = context;
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("viewenum", userViewEnum);
        return intent;
    }


    /**
     * Returns the cached page whose getViewIndex matches. On a miss it builds the page, caches it
     * and adds it to the layout, centered and wrap-sized. Both registration constants build a
     * RegisterQuickView, told apart only by the type string "QuickRegister" or "AccountRegister".
     * Each constant has a case, so a new constant needs one here too.
     */
    private UserBaseView getViewFromIndex(UserViewEnum PPAViewEnum) {
        UserBaseView ppaBaseView = null;
        // There is no early exit: if two cached pages report the same index, the last one wins.
        for (UserBaseView PPABaseView : mUserViews) {
            if (PPABaseView.getViewIndex() == PPAViewEnum) ppaBaseView = PPABaseView;
        }
        if (ppaBaseView == null) {
            switch (PPAViewEnum) {
                case LoginView:
                    ppaBaseView = new LoginView(this);
                    break;
                case RealNameView:
                    ppaBaseView = new RealnameView(this);
                    break;
                case RegisterQuickView:
                    ppaBaseView = new RegisterQuickView(this, null, "QuickRegister");
                    break;
                case RegisterAccountView:  //账号注册
                    ppaBaseView = new RegisterQuickView(this, null, "AccountRegister");
                    break;
                case RegisterPhoneView:
                    ppaBaseView = new RegisterPhoneView(this);
                    break;
                case SetPasswordView:
                    ppaBaseView = new SetPasswordView(this);
                    break;
                case FindPasswordView:
                    ppaBaseView = new FindPasswordView(this);
                    break;
            }
            mUserViews.add(ppaBaseView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            ppaBaseView.setLayoutParams(params);
            mRelativeLayout.addView(ppaBaseView);
        }
        return ppaBaseView;
    }

    @SuppressLint("NewApi")
    private void initView(UserViewEnum userViewEnum) {
        // Only records the page and hooks this activity up as its listener; no visibility swap
        // runs here, so the first page shows with whatever visibility its constructor left.
        mCurrentView = userViewEnum;
        getViewFromIndex(userViewEnum).setOnAppViewCliListener(this);
    }

    /**
     * Each page gets onDestroy before the list is dropped; the list is null afterwards, so no page
     * lookup may run after this.
     */
    private void removeAllViews() {
        for (UserBaseView PPABaseView : mUserViews) {
            PPABaseView.onDestroy();
        }
        mUserViews.clear();
        mUserViews = null;
    }

    /**
     * Hides the page matching mCurrentView as read when the Runnable runs, then shows the new page
     * and makes it current. Example: from LoginView to RegisterPhoneView, the login page goes
     * INVISIBLE, the phone page goes VISIBLE, and mCurrentView becomes RegisterPhoneView.
     */
    private void setLayout(final UserBaseView userBaseView) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (UserBaseView userBaseView : mUserViews) {
                    if (userBaseView.getViewIndex() == mCurrentView)
                        userBaseView.setVisibility(View.INVISIBLE);
                }
                userBaseView.setVisibility(View.VISIBLE);
                mCurrentView = userBaseView.getViewIndex();
            }
        });

    }

    @Override
    public void OnReplaceView(UserViewEnum appViewEnum, Object data) {
        UserBaseView view = getViewFromIndex(appViewEnum);
        view.setOnAppViewCliListener(this);
        view.setData(data);
        setLayout(view);
    }

    /**
     * Applies the enter and exit animations, looked up by resource name, right after finishing, so
     * every close path, finishActivity included, uses them.
     */
    @Override
    public void finish() {
        super.finish();
        LogUtil.dwithLine("finish!!!");
        // 设置界面调转动画
        overridePendingTransition(ResourceUtil.getAnimId(this, "ppa_activity_enter_anim"), ResourceUtil.getAnimId(this, "ppa_activity_exit_anim"));

    }

    public void finishActivity() {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        finish();
        // Closing from the login, phone-register, quick-register or password-recovery page counts
        // as a cancelled login; the other pages close without a callback.
        if (mCurrentView == UserViewEnum.LoginView || mCurrentView == UserViewEnum.RegisterPhoneView || mCurrentView == UserViewEnum.RegisterQuickView || mCurrentView == UserViewEnum.FindPasswordView) {
            YPSdk.get().getYPSdkListener().onLogin(YPCode.CODE_CANCEL, null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("isRun", "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("isRun", "当前屏幕切换成横屏显示");

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.d("isRun", "当前屏幕切换成竖屏显示");

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.dwithLine("onCreate");
        mHandler = new UserActivityHandler(UserActivity.this);
        mActivity = this;
        isShowFloat = true;

        setContentView(ResourceUtil.getLayoutId(this, "ppa_user_view_activity"));
        mRelativeLayout = findViewById(ResourceUtil.getId(this, "main_activity"));
        // Keeps the activity open when the user touches outside its window.
        this.setFinishOnTouchOutside(false);

        // getExtras() holds a UserViewEnum here only when the screen was launched through
        // createIntent.
        initView((UserViewEnum) this.getIntent().getExtras().get("viewenum"));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.dwithLine("onDestroy");
        removeAllViews();

    }


    @Override
    public void onLoginFail(Object ex) {
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // Finishes first, then shows a toast and reports CODE_SUCCESS with the user info to the
        // SDK listener, if one is set.
        finishActivity();
        ToastUtil.show(this, "登陆成功！");
        YPSdkListener listener = YPSdk.get().getYPSdkListener();
        if (listener != null) {
            listener.onLogin(YPCode.CODE_SUCCESS, userInfo);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that ScreenShotUtil can handle these results.
        ScreenShotUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.dwithLine("onStart");

    }

    /**
     * Holds the activity only weakly, so pending messages don't keep a finished activity alive; it
     * does nothing beyond the base handling.
     */
    static class UserActivityHandler extends Handler {
        WeakReference<UserActivity> userActivityWeakReference;

        UserActivityHandler(UserActivity userActivity) {
            userActivityWeakReference = new WeakReference<>(userActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

}
