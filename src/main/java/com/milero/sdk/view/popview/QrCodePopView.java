/*
 * Shows a bitmap in an overlay that rises from below the window to rest 10 dp above the bottom,
 * fading in over 300 ms. The close button calls hide. hide fades the overlay out while moving it
 * above the top edge, then removes it via cleanup unless it was shown again in the meantime.
 */
package com.milero.sdk.view.popview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ViewUtil;

public class QrCodePopView extends BasePopView {


    private int mTranslationY = 0;
    private View qrCodeView;
    private Bitmap qrBitmap;

    private ImageView closeButton;
    public QrCodePopView(Context context,Bitmap qrBitmap) {
        super(context, "QrCodePopView");
        qrCodeView = createView("ppa_qrcode_view");
        // The "close" and "image" ids are resolved at runtime by name within the "ppa_qrcode_view"
        // layout inflated into the container.
        closeButton = qrCodeView.findViewById(ResourceUtil.getId(context,"close"));
        ImageView imageView = qrCodeView.findViewById(ResourceUtil.getId(context,"image"));
        imageView.setImageBitmap(qrBitmap);

        qrCodeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtil.d("12312321321");
                // Returning false leaves the long press unconsumed, so other long-press handling
                // still runs.
                return false;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }



    /**
     * Same exit as hide, but it starts after 1000 ms.
     */
    private void  slideUp(){
        slideUp(1000);
    }

    /**
     * Returns BasePopView, so further chained calls reach only the base methods.
     */
    public BasePopView setTranslationY(int translationY) {
        mTranslationY = translationY;
        return this;
    }

    @Override
    protected void showInternal() {
        ViewHelper.setTranslationX(mParentView,
                (mRootView.getWidth() - mParentView.getWidth()) / 2);

        ViewHelper.setAlpha(mParentView, 0.0f);
        // Starts one root height below the top, just past the bottom edge, plus the offset.
        ViewHelper.setTranslationY(
                mParentView, mTranslationY
                        + mRootView.getHeight());

        ViewPropertyAnimator.animate(mParentView).alpha(1.0f)
                .translationY(mRootView.getHeight() - mParentView.getHeight() - ViewUtil.dpToPx(10,mParentView))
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
                        // Sets show again when the entrance ends; BasePopView.show has already set
                        // it to true.
                        show = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                }).setDuration(300).setStartDelay(0).start();
        mVisible = true;
    }


    @Override
    protected void slideUp(int startDelay) {
        mReAttached = false;
        // Unlike the entrance, the exit ends above the top edge, at minus the container's height
        // plus the offset.
        ViewPropertyAnimator.animate(mParentView).setStartDelay(startDelay).alpha(0.0f)
                .translationY(-mParentView.getHeight()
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
