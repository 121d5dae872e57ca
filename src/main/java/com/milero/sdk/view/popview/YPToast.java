/*
 * Shows a short text message as an overlay that rises from below to rest 45 dp above the bottom of
 * the window. showToast displays it and schedules its own exit 3000 ms after the entrance delay.
 * The exit slides it back below the bottom and removes it through cleanup unless it was shown
 * again in the meantime.
 */
package com.milero.sdk.view.popview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ViewUtil;

public class YPToast extends BasePopView {

    private int mTranslationY = 0;
    private View mView;
    private int delayHideTime = 3000;
    TextView contentTextview;
    public YPToast(Context context, String msg) {
        // All instances share this tag, so showing one removes any other still attached to the
        // same window.
        super(context, "XaiToast");
        mView = createView("ppa_toast_view");
        contentTextview = mView
                .findViewById(ResourceUtil.getId(context, "content"));
        contentTextview.setText(msg);
    }

    public YPToast setTranslationY(int translationY) {
        mTranslationY = translationY;
        return this;
    }

    @Override
    protected void showInternal() {
        ViewHelper.setTranslationX(mParentView,
                (mRootView.getWidth() - mParentView.getWidth()) / 2);

        ViewHelper.setAlpha(mParentView, 0.0f);
        ViewHelper.setTranslationY(
                mParentView, mTranslationY
                        + mRootView.getHeight());

        ViewPropertyAnimator.animate(mParentView).alpha(1.0f)
                .translationY(mRootView.getHeight() - mParentView.getHeight() - ViewUtil.dpToPx(45,mParentView))

                .setInterpolator(new DecelerateInterpolator())
                .setListener(null).setDuration(300).setStartDelay(0).start();
        mVisible = true;
    }

    /**
     * For example, a delay of 500 enters at about 500 ms and starts sliding out at 3500 ms. The
     * Handler binds to the calling thread's Looper, so this must be called from a thread that has
     * one, such as the main thread.
     */
    public void showToast(int delay){
        super.show(delay);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                slideUp(0);
            }
        },delay + delayHideTime);
    }

    @Override
    protected void slideUp(int startDelay) {
        mReAttached = false;
        ViewPropertyAnimator.animate(mParentView).setStartDelay(startDelay).alpha(0.0f)
                .translationY(mRootView.getHeight()
                        + mTranslationY)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mReAttached) {
                    cleanup();
                }
            }
        }).start();
        mVisible = false;
    }

}
