/*
 * Shows a welcome banner that slides down with the account name and hides itself after
 * delayHideTime. It uses the same motion as LoginQuickView, except that it rests exactly at
 * mTranslationY and its slide-up only cleans up, without notifying anyone. The name shown comes
 * from AccountManager rather than from the constructor argument.
 */
package com.milero.sdk.user.view;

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
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.view.popview.BasePopView;

/**
 *  登录成功向下动画
 * */
public class LoginSuccessView extends BasePopView {
    private int mTranslationY = 0;
    private View mView;
    private int delayHideTime = 3000;
    private TextView nameTextView;

    public LoginSuccessView(Context context, String userName) {
        super(context, "LoginSuccessView");
        mContext = context;
        mView = createView("ppa_login_success_welcome_view");
        nameTextView = mView.findViewById(ResourceUtil.getId(context, "name"));
        nameTextView.setText(AccountManager.get().getAccountNameByType2());
    }

    /**
     * Returns this for chaining; it must be set before showing, because both the entry and exit
     * positions use it.
     */
    public LoginSuccessView setTranslationY(int translationY) {
        mTranslationY = translationY;
        return this;
    }

    @Override
    protected void showInternal() {
        // Centres the panel: root 720 wide and panel 400 wide give a translationX of 160.
        ViewHelper.setTranslationX(mParentView, (mRootView.getWidth() - mParentView.getWidth()) / 2);// 居中
        ViewHelper.setAlpha(mParentView, 0F);
        // Starts one panel height above the target, e.g. height 100 and offset 40 start at -60 and
        // end at 40.
        ViewHelper.setTranslationY(mParentView, -mParentView.getHeight() + mTranslationY);
        ViewPropertyAnimator.animate(mParentView).alpha(1).translationY(mTranslationY)
                .setInterpolator(new DecelerateInterpolator()).setListener(null).setDuration(300).setStartDelay(0).start();
        mVisible = true;
        // Posted on the calling thread's looper, so the view must be shown from a thread that has
        // one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, delayHideTime);
    }

    @Override
    protected void slideUp(int startDelay) {
        // Cleared before the exit animation; cleanup runs only if nothing re-attached the view
        // during the 300 ms.
        mReAttached = false;
        ViewPropertyAnimator.animate(mParentView).setStartDelay(startDelay).alpha(0)
                .translationY(-mParentView.getHeight() + mTranslationY).setInterpolator(new AccelerateInterpolator())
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
