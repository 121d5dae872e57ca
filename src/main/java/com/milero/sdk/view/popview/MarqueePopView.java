/*
 * Displays a message in a MarqueeView overlay that drops in from one height above the chosen
 * vertical offset, fading in over 300 ms. Once that entrance finishes, start is called on the
 * content view, and the view's completion callback calls hide. hide fades the overlay back up and
 * removes it through cleanup. The TEXT constants are Chinese play-time notices saying earnings are
 * halved after 3 hours and drop to zero after 5.
 */
package com.milero.sdk.view.popview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.view.MarqueeView;

public class MarqueePopView extends BasePopView {

    public static final String TEXT_1 = "您今日累计游戏1小时，累计时间超过3小时，您的收益(经验，金钱)将减半。";
    public static final String TEXT_2 = "您今日累计游戏2小时，累计时间超过3小时，您的收益(经验，金钱)将减半。";
    public static final String TEXT_3 = "您今日累计游戏已时间超过3小时，继续游戏您的收益(经验，金钱)将减半。";
    public static final String TEXT_4 = "您今日累计游戏4小时，累计时间超过5小时，您的收益(经验，金钱)将降为0";
    public static final String TEXT_5 = "您今日累计游戏时间已超过5小时，继续游戏您的收益(经验，金钱)将降为0";


    private int mTranslationY = 0;
    private View mView;
    private int delayHideTime = 3000;
    private short repeat = 0;
    MarqueeView contentView;

    public MarqueePopView(Context context, String msg) {
        super(context, "MarqueePopView");
        mView = createView("ppa_marquee_view");
        contentView = mView.findViewById(ResourceUtil.getId(context, "title"));
        contentView.setText(msg);
        // hide only sets the cancel flag if the entrance is still pending, and does nothing if an
        // exit has already started.
        contentView.setCompleteListener(new MarqueeView.Complete() {
            @Override
            public void onComplete() {
                hide();
            }
        });
    }

    /**
     * 测算文字长度
     */
    public static float getTextViewLength(TextView textView, String text) {
        Paint paint = textView.getPaint();
        float textLength = paint.measureText(text);
        return textLength;
    }

    /**
     * Scrolls the content view from the root's right edge until it is fully past the left edge. It
     * restarts from the right once and then hides, so the text passes twice.
     */
    private void startMarqueue() {
        ViewHelper.setTranslationX(contentView, mRootView.getWidth());
        ViewPropertyAnimator.animate(contentView)
                .translationX(0f - contentView.getWidth())//向左边滚动
                .setInterpolator(new LinearInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        // repeat is 1 after the first pass, which restarts, and 2 after the
                        // second, which resets it to 0 and hides.
                        repeat++;
                        if (repeat > 1) {
                            repeat = 0;
                            hide();
                        } else {
                            startMarqueue();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                })
                .setDuration( mRootView.getWidth() / 256 * 1000).start();
    }


    public MarqueePopView setTranslationY(int translationY) {
        mTranslationY = translationY;
        return this;
    }

    @Override
    protected void showInternal() {

        ViewHelper.setTranslationX(mParentView,
                (mRootView.getWidth() - mParentView.getWidth()) / 2);

        // Repeats the start pose set in BasePopView.attach, but with this class's own offset,
        // which attach does not see.
        ViewHelper.setAlpha(mParentView, 0.0f);
        ViewHelper.setTranslationY(
                mParentView, mTranslationY
                        - mParentView.getHeight());

        ViewPropertyAnimator.animate(mParentView).alpha(1.0f)
                .translationY(mTranslationY)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        // The content view is started only after the slide-in ends.
                        contentView.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                }).setDuration(300)
                .setStartDelay(0).start();
        mVisible = true;
    }


    @Override
    protected void slideUp(int startDelay) {
        // Clearing the flag marks this exit as current. A show() before the animation ends sets it
        // again, so the end listener then leaves the new overlay in place instead of cleaning it
        // up.
        mReAttached = false;
        ViewPropertyAnimator.animate(mParentView).setStartDelay(startDelay)
                .alpha(0.0f)
                .translationY(
                        -mParentView.getHeight()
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
