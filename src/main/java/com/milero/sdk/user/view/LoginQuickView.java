/*
 * Shows a drop-down banner with the saved account name and a switch button. showInternal centres
 * it horizontally, fades and slides it down from above to mTranslationY + 25, and schedules hide
 * after delayHideTime. slideUp reverses the motion, and when it ends without the view having been
 * re-attached, it cleans up. If a user is logged in, it then sends HANDLER_CODE_SHOW_SUCCESS_VIEW
 * with that user's name to the SDK handler. The switch button calls the listener and then hides
 * the banner.
 */
package com.milero.sdk.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.view.popview.BasePopView;

/**
 *  上次参数登录的面板向下动画
 * */
public class LoginQuickView extends BasePopView {

    private int mTranslationY = 0;
    private View mView;
    private Context mContext;
    /**
     * Milliseconds the banner stays before the automatic hide.
     */
    private int delayHideTime = 3000;
    private TextView nameTextView;
    private Button switButton;
    private boolean isLoginAuto = true;
    private SwitchListener mListener;

    public LoginQuickView(Context context, SwitchListener listener) {
        super(context, "LoginQuickView");
        mListener = listener;
        isLoginAuto = true;
        mContext = context;
        mView = createView("ppa_login_success_view");
        nameTextView = mView.findViewById(ResourceUtil.getId(context, "name"));
        switButton = mView.findViewById(ResourceUtil.getId(context, "swit"));
        nameTextView.setText(AccountManager.get().getAccountNameByType2());
        // The listener runs before hide, and it must be non-null or the click throws.
        switButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickListener();
                hide();
            }
        });
    }

    /**
     * Returns this so callers can chain it; it must be set before showing, since both show and
     * slide-up read it.
     */
    public LoginQuickView setTranslationY(int translationY) {
        mTranslationY = translationY;
        return this;
    }

    @Override
    protected void showInternal() {
        // For example, a root 1080 wide and a panel 600 wide give a translationX of 240.
        ViewHelper.setTranslationX(mParentView, (mRootView.getWidth() - mParentView.getWidth()) / 2);// 居中
        ViewHelper.setAlpha(mParentView, 0F);
        // Starts fully above its resting spot: with height 120 and mTranslationY 50, it starts at
        // -70 and ends at 75 because of the extra 25.
        ViewHelper.setTranslationY(mParentView, -mParentView.getHeight() + mTranslationY);
        ViewPropertyAnimator.animate(mParentView).alpha(1).translationY(mTranslationY+25)       // 微微向下偏移
                .setInterpolator(new DecelerateInterpolator()).setListener(null).setDuration(300).setStartDelay(0).start();
        mVisible = true;
        // The delayed hide is posted on the calling thread's looper and fires even if the switch
        // button has already hidden the banner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, delayHideTime);
    }

    @Override
    protected void slideUp(int startDelay) {
        // Cleared before animating; if the base class sets it again during the 300 ms, the end
        // callback skips both cleanup and the success message.
        mReAttached = false;
        ViewPropertyAnimator.animate(mParentView).setStartDelay(startDelay).alpha(0)
                .translationY(-mParentView.getHeight() + mTranslationY).setInterpolator(new AccelerateInterpolator())
                .setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mReAttached) {

                    cleanup();
                    // The success message is sent only when a user is logged in, carrying that
                    // user's name as msg.obj.
                    if (AccountManager.get().getUser() != null) {
                        YPSdk.YPSdkHandler handler =  YPSdk.get().getHandler();
                        Message msg = Message.obtain();
                        msg.what = YPSdk.HANDLER_CODE_SHOW_SUCCESS_VIEW;
                        msg.obj = AccountManager.get().getUser().getUser_name();
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
        mVisible = false;
    }

    public interface SwitchListener{
        void clickListener();
    }
}
