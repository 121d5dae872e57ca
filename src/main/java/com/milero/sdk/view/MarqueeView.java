/*
 * Scrolls a single line of white text across the screen. start makes the view visible and animates
 * its translationX from the screen's right edge to minus the text width, and the end listener runs
 * the pass a second time before calling Complete. setText must come first, because mLength sets
 * both the travel distance and a negative right margin that leaves room for the whole text. onDraw
 * always draws at x 0, and the motion comes only from translation; pause and stop cancel that
 * animation with its listener removed.
 */
package com.milero.sdk.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ViewUtil;

public class MarqueeView extends View {
	
	/**
	 * Read once in init, so a later change in display width is not picked up.
	 */
	private int screenWidth = 0;
	
	private TextPaint mPaint;

	private float mLength;
	private float mLastLeft;
	private float mCurLeft;
	private String mText;
	private int mSpeed;
	private int mSpacing;
	private TimeInterpolator mInterpolator;

	private boolean mIsRunning;
	private ValueAnimator mAnimator;
	private Complete mComplete;
	
	/**
	 * Counts finished passes and is reset to 0 after the second.
	 */
	int repeat = 0;

	/**
	 * 跑马灯结束时的回调
	 */
	public interface Complete {
		/**
		 * 滚动两遍完成后回调
		 */
		void onComplete();
	}

	public MarqueeView(Context context) {
		this(context, null);
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();		
		
		mPaint = new TextPaint();
		mPaint.setAntiAlias(true);

		mLastLeft = 0;
		mCurLeft = 0;

		mSpeed = 100;

		// 14 dp converted to pixels for this view's display.
		int textSize = ViewUtil.dpToPx(14, this);
		mSpacing = 10;
		mPaint.setTextSize(textSize);
		mPaint.setColor(Color.WHITE); 
		mPaint.setShadowLayer(0, 0, 0, 0x00000000);
		// Hidden until start, so the text does not show at its resting position.
		setVisibility(INVISIBLE);
	}

	private void ensureAnimator() {
	}
	
	private void startMarqueue(){
		// 从屏幕右侧平移到文字完全移出左侧，结束后再滚动一遍
		ViewHelper.setTranslationX(this, screenWidth);
		// Example: screenWidth 1080 gives 1080 / 140 = 7 by integer division, so 7000 ms; with
		// mLength 300 the view travels from 1080 to -300.
		ViewPropertyAnimator.animate(this).translationX(-mLength).setInterpolator(new LinearInterpolator()).
				setListener(new Animator.AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator arg0) {
						
						
						
					}
					
					@Override
					public void onAnimationRepeat(Animator arg0) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator arg0) {
						
						// The first end makes repeat 1 and restarts; the second makes it 2, resets
						// it and reports completion, so the text crosses twice.
						repeat++;
						if (repeat > 1) {
							
							repeat = 0;
							
							if (mComplete != null) {
								mComplete.onComplete();
							}
							
						}else {
							startMarqueue();
						}
						
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {
						
					}
				}).setDuration(screenWidth / 140 *1000)
				.start();
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Nothing is drawn until setText has given non-empty text and a length.
		if (!TextUtils.isEmpty(mText) && mLength != 0) {
			
		float left = 0;
		// The ascent is negative, so subtracting it puts the baseline low enough for glyph tops to
		// meet the top padding.
		float top = getPaddingTop() - mPaint.ascent();
		LogUtil.dwithLine("screenWidth = " + screenWidth);		
		canvas.drawText(mText, left, top, mPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height fits one line of text plus the vertical padding, and the width comes straight
		// from the parent's spec.
		int height = (int) (mPaint.descent() - mPaint.ascent()) + getPaddingBottom() + getPaddingTop();
		
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	/**
	 * 设置插值器
	 *
	 * @param interpolator 插值器
	 */
	public void setInterpolator(TimeInterpolator interpolator) {
		mInterpolator = interpolator;
	}

	/* 暂停Marquee的运行 */
	public void pause() {
		// mAnimator is never assigned in this class. The scroll runs on the view's animator, so pause
		// and stop cancel that one without its listener: it neither restarts nor reports completion.
		ViewPropertyAnimator.animate(this).setListener(null).cancel();
		if (mAnimator != null) {
			mAnimator.cancel();
			if (mCurLeft <= -mLength) {
				mCurLeft += mLength;
			}
			mLastLeft = mCurLeft;
			setTranslationX(mCurLeft);
		}
		mIsRunning = false;
	}
	
	public void setCompleteListener(Complete complete){
		this.mComplete = complete;
	}

	/* 设置Marquee运行的文字内容 */
	public void setText(String text) {		
		this.mText = text;
		// mSpacing adds a 10 px gap after the text.
		mLength = mPaint.measureText(mText) + mSpacing;
		
		// Assumes the parent is a FrameLayout and that layout params are already set.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)this.getLayoutParams();
		// The negative right margin lets the view extend past the parent's right edge by the text
		// length, so long text is not clipped to the parent width.
		lp.rightMargin = -(int)mLength;
		this.setLayoutParams(lp);
		this.invalidate();
	}

	/* 开始Marquee的运行 */
	public void start() {
		setVisibility(View.VISIBLE);
		startMarqueue();
	}

	/* 停止Marquee的运行 */
	public void stop() {
		ViewPropertyAnimator.animate(this).setListener(null).cancel();
		if (mAnimator != null) {
			mAnimator.cancel();
			mCurLeft = 0;
			mLastLeft = 0;
			setTranslationX(mCurLeft);
			mAnimator = null;
		}
		mIsRunning = false;
	}
}
