/*
 * Helps place a floating ball window around display cutouts. It picks the overlay window type for
 * the API level, and getMoveEndY shifts a window's y so that a view targetViewWidth tall does not
 * sit over the cutout on its side of the screen. FloatViewParams carries the cutout rects and the
 * left and right safe insets. getNotchRectWithCurrentPosition returns null when the ball's side
 * has no inset, and getMoveEndY then keeps the current y. The Context passed in must be an
 * Activity, because the size helpers cast it.
 */
package com.milero.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import com.milero.sdk.config.HttpConstants;
import com.milero.sdk.util.SystemUtils;

import java.util.List;

/**
 * function: 裁剪屏幕工具类
 * 
 */
public class PositionHelper {

	/**
	 * 获取悬浮窗使用的窗口类型
	 * 
	 * @return 窗口类型
	 */
	public static int getNeedRequestPermissionWindowType() {

		// Below KitKat TYPE_PHONE stays; from O on the overlay type is used; between those, API 25
		// or a Xiaomi device keeps TYPE_PHONE and the rest get TYPE_TOAST.
		int base = WindowManager.LayoutParams.TYPE_PHONE;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// The overlay type required from API 26 on.
				base = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N || "Xiaomi".equals(Build.MANUFACTURER)) {
			} else {
				base = WindowManager.LayoutParams.TYPE_TOAST;
			}
		}
		return base;
	}

	private static final String TAG = "PositionHelper";
	/**
	 * Read once when the class loads.
	 */
	private static boolean isDebug = HttpConstants.isDebug();

	public static class FloatViewParams {
		private List<Rect> mRectList;
		private int targetViewWidth;
		private int leftSafeInset;
		private int rightSafeInset;

		public FloatViewParams(List<Rect> rects, int width, int left, int right) {
			mRectList = rects;
			targetViewWidth = width;
			leftSafeInset = left;
			rightSafeInset = right;
		}

		public int getLeftSafeInset() {
			return leftSafeInset;
		}

		public List<Rect> getRectList() {
			return mRectList;
		}

		public int getRightSafeInset() {
			return rightSafeInset;
		}

		public int getTargetViewWidth() {
			return targetViewWidth;
		}
	}

	public static int getMoveEndY(Context context, WindowManager.LayoutParams windowLayoutParams,
			FloatViewParams floatViewParams) {
		if (floatViewParams == null) {
			return windowLayoutParams.y;
		}

		Rect rect = getNotchRectWithCurrentPosition(context, floatViewParams, windowLayoutParams);

		if (rect == null) {
			return windowLayoutParams.y;
		}

		// 判断所点击悬浮球位置是否有刻海
		int applicationHeight = SystemUtils.getApplicationHieght((Activity) context);
		int targetViewWidth = floatViewParams.getTargetViewWidth();
		// 默认位置不做改变
		int lastTopY = windowLayoutParams.y;
		// A rect touching the top, one reaching the application's bottom, and one in between are
		// each handled in their own branch.
		if (rect.top <= 0) {
			// 上方有刻海. 上方有刻海
			if (windowLayoutParams.y <= rect.bottom) {
				// Example: a cutout from 0 to 80 with y 50 moves the view down to 80.
				lastTopY = rect.bottom;
			}
		} else if (rect.bottom >= applicationHeight) {
			// 下方有刻海下方有刻海
			if (windowLayoutParams.y >= rect.top) {
				// Example: a cutout from 2000 down, with width 100 and y 2050, moves the view up
				// to 1900.
				lastTopY = rect.top - targetViewWidth;
			}
		} else {
			// 上下各有一部分刻海. others
			if (windowLayoutParams.y + targetViewWidth >= rect.top && windowLayoutParams.y <= rect.bottom) {
				// Example: band 500 to 600, width 120, y 520, height 2000: the upper half has room
				// above, so y becomes 380.
				if (windowLayoutParams.y <= applicationHeight / 2) {
					//上半屏
					lastTopY = rect.top > targetViewWidth
									? rect.top - targetViewWidth
									: rect.bottom;
				} else {
					//下半屏
					lastTopY = rect.bottom < applicationHeight ? rect.bottom : rect.top - targetViewWidth;

				}
			}
		}
		return lastTopY;
	}

	public static int getNeededWidth(Context context) {
		return SystemUtils.getApplicationWidth(((Activity) context));
	}

	public static Rect getNotchRectWithCurrentPosition(Context context, FloatViewParams floatViewParams,
			WindowManager.LayoutParams windowLayoutParams) {
		//左刻海有切割. 或者 右刻海有切割逻辑
		if (isNearLeft(context, windowLayoutParams.x) && floatViewParams.getLeftSafeInset() <= 0) {
			log("悬浮球位于屏幕左边，左边无刘海");
			return null;
		} else if (!isNearLeft(context, windowLayoutParams.x) && floatViewParams.getRightSafeInset() <= 0) {
			log("悬浮球位于屏幕右边，右边无刘海");
			return null;
		}

		Rect rect = null;
		List<Rect> rectList = floatViewParams.getRectList();
		if (rectList != null && rectList.size() > 0) {
			// 取最后一个与悬浮球同侧的刻海区域
			for (Rect tmpRect : rectList) {
				if (isNearLeft(context, windowLayoutParams.x) && tmpRect.left <= 0
						|| !isNearLeft(context, windowLayoutParams.x) && tmpRect.left >= 0) {
					rect = tmpRect;
				}
			}
		}

		return rect;
	}

	public static boolean isNearLeft(Context context, int x) {
		// A ball at exactly half the width counts as being on the right.
		return x < getNeededWidth(context) / 2;
	}

	public static void log(String msg) {
		// Logging happens only when HttpConstants reported debug at class load.
		if (!isDebug) {
			return;
		}
		Log.d(TAG, msg);
	}




}
