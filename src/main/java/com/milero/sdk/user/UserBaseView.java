/*
 * Base class for account pages: a LinearLayout that each subclass fills in initView and initData,
 * both called from every constructor. It keeps the hosting context, the page data set by the host
 * and the listener for page switches and login results. Its helpers look up views and layouts by
 * resource name and reach the hosting activity.
 */
package com.milero.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;

/**
 * 所有的UserView类的父类，同时继承LinearLayout
 *
 */
@SuppressWarnings("all")
public abstract class UserBaseView extends LinearLayout {

    protected View mView;
    protected Object mData;

    /**
     * Only the four-argument constructor sets this, before initView runs, so initView can read it;
     * otherwise it stays empty.
     */
    protected String registerType = "";

    protected UserViewListener mListener;

    private long startClickTime = 0;

    protected Context mContext;

    protected void setViewHeight(int height ) {
    }

    /**
     * initView and initData run inside the superclass constructor, before a subclass's own field
     * initializers, so any subclass field with an initializer is reset after they run.
     */
    public UserBaseView(Context context) {
        super(context);
        mContext = context;
        initView(context, null);
        initData();
    }

    public UserBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mData = null;
        initView(context, attrs);
        initData();
    }

    public UserBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
        initData();
    }

    /**
     * Ignores attrs and builds the layout with the plain context constructor.
     */
    public UserBaseView(Context context, AttributeSet attrs, String registerType) {
        super(context);
        mContext = context;
        this.registerType = registerType;
        initView(context, null);
        initData();
    }

    //返回当前View对应的页面枚举
    public abstract UserViewEnum getViewIndex();

    public abstract void initData();

    public abstract void initView(Context context, AttributeSet attrs);

    /**
     * Defaults isAutologin to true; the base two-argument version does nothing.
     */
    public void loginSuccess(Object data) {
        loginSuccess(data, true);
    }


    public void loginSuccess(Object data, boolean isAutologin) {
    }

    public void onDestroy() {
    }

    public void onStart() {
    }

    public abstract void setView();

    public void setData(Object data) {
        mData = data;
    }


    public void setOnAppViewCliListener(UserViewListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Inflates into this view, so the View returned is this view itself, not the root of the
     * inflated layout.
     */
    protected View createView(String viewName) {
        return LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, viewName), this);
    }


    /**
     * The context must be a UserActivity; any other context throws ClassCastException here.
     */
    protected Intent getIntent() {
        UserActivity ppaActivity = (UserActivity) mContext;
        return ppaActivity.getIntent();
    }

    protected TextView getTitleTextView() {
        return findViewId("tv_login_title");
    }

    protected void setTitle(String titleText) {
        ((TextView) findViewId("tv_login_title")).setText(titleText);
    }

    /**
     * Stamps the time before comparing, so a click 300 ms after the previous one returns true. The
     * first call returns false, since its gap from zero is the whole epoch time.
     */
    public boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        //记录了两次点击的时间差
        long clickTimeSpacing = currentTimeMillis - startClickTime;
        startClickTime = currentTimeMillis;
        //两次点击之间的时间差小于400，判定为快速点击
        if (clickTimeSpacing < 400) {
            LogUtil.dwithLine("快速点击了两次...");
            return true;
        } else {
            return false;
        }

    }


    protected int getViewId(final String viewName) {
        return ResourceUtil.getId(mContext, viewName);
    }

    protected void finish() {
        Activity activity = (Activity) mContext;
        activity.finish();
    }


    /**
     * The cast is unchecked; a mismatched type fails with ClassCastException where the result is
     * assigned.
     */
    protected <T extends View> T findViewId(String viewName) {
        return (T) this.findViewById(ResourceUtil.getId(this.mContext, viewName));
    }


}
