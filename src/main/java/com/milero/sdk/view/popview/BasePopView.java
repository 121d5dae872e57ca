/*
 * Shows one content view as an overlay on an Activity window's decor view, with subclasses
 * supplying the entrance and exit animations. Subclasses fill the tagged PopView container through
 * createView. show removes any decor child carrying the same tag, adds the container invisible,
 * and after the delay a posted task places it and calls showInternal. hide either cancels that
 * pending entrance or runs slideUp, whose end listener calls cleanup.
 */
package com.milero.sdk.view.popview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.view.ViewHelper;
import com.milero.sdk.util.ResourceUtil;

/**
 * 控制弹出Toast
 */
public abstract class BasePopView {

    protected ViewGroup mRootView;
    protected PopView mParentView;
    protected Context mContext;
    private int mTranslationY = 0;
    private boolean mShowCalled = false;// 是否调用过show
    private boolean mToastCanceled = false;//控制是否关闭Toast
    private boolean mInflated = false;//Toast 是否载入
    protected boolean mVisible = false;
    protected boolean mReAttached = false;

    protected boolean show = false;
    protected String mTag = "";
    protected int mDelay = 0;


    public BasePopView(Context context, String tag) {
        mContext = context;
        mParentView = new PopView(mContext);
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        mRootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        mParentView.setTag(tag);
        this.mTag = tag;
    }

    private void attach() {
        cleanup();
        mReAttached = true;
        //添加view到根view中
        mRootView.addView(mParentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHelper.setAlpha(mParentView, 0.0f);
        // Posted so the added container has been laid out before its size is read here. It is
        // centred horizontally (a root of 1080 and a container of 600 give X 240) and placed one
        // height above the top, because this class's own offset stays 0.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewHelper.setTranslationX(mParentView,
                        (mRootView.getWidth() - mParentView.getWidth()) / 2);
                ViewHelper.setTranslationY(
                        mParentView, mTranslationY
                                - mParentView.getHeight());
                mInflated = true;
                if (!mToastCanceled && mShowCalled) {
                    showInternal();
                }
            }
        }, mDelay);
    }

    /**
     * 判断是否是悬浮view
     */
    private boolean isFlotView() {
        return mTag.equals("FloatView");
    }

    protected void cleanup() {
        // Walks backwards so removals don't shift unvisited indices; the first index equals the
        // child count, where getChildAt returns null.
        for (int i = mRootView.getChildCount(); i >= 0; i--) {
            if (mRootView.getChildAt(i) != null) {
                if (mTag.equals(mRootView.getChildAt(i).getTag())) {
                    PopView popView = (PopView) mRootView.getChildAt(i);
                    mRootView.removeViewAt(i);
                }
            }
        }
        show = false;
        mInflated = false;
        mToastCanceled = false;
    }

    protected View createView(String layoutName) {
        View view = LayoutInflater.from(mContext)
                .inflate(ResourceUtil.getLayoutId(mContext, layoutName), null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParentView.addView(view, params);
        return view;
    }

    //关闭toast
    public void hide() {
        // Before the posted task has run, only a flag is set, so that task skips showInternal.
        if (!mInflated) {
            mToastCanceled = true;
            return;
        }
        if (mReAttached) {
            slideUp(0);
        }
    }

    public boolean isShow() {
        return show;
    }

    public BasePopView show() {
        return show(0);
    }

    public BasePopView show(int delay) {
        mShowCalled = true;
        mDelay = delay;
        attach();
        // Set after attach because cleanup inside attach resets it to false.
        show = true;
        return this;
    }

    protected abstract void showInternal();

    protected abstract void slideUp(int delay);

}
