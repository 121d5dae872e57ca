/*
 * Shows a timed banner at the top of an activity after login, with the account name and either a
 * switch-account button or a full-width welcome layout. The constructor configures everything
 * through the BasePopupWindow setters but skips it all when no user is logged in, so show then has
 * no window to display. loginSuccessShow shows the banner and schedules the auto-hide after
 * remainTime: a delayed runnable sends SHOW_LOGIN_SUCCESS_MSG, and the handler hides the banner
 * and notifies the dismiss listener. The switch click and destory both clear queued
 * SHOW_LOGIN_SUCCESS_MSG messages before hiding.
 */
package com.milero.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;

public class LoginSuccessView extends BasePopupWindow {
    public interface SwitchListener {
		void clickListener();
	}

	private static final String XH_ANIM_RES = "ppa_login_success_view_anim";
    private static final String XH_LOGIN_SUCCESS_LAYOUT_RES = "ppa_login_success_view";
    private static final String XH_LOGIN_SUCCESS_WELCOME_LAYOUT_RES = "ppa_login_success_welcome_view";
    private static final String TEXT_NAME_ID = "name";
    private static final String SWIT_NAME_ID = "swit";

    private static final int SHOW_LOGIN_SUCCESS_MSG = 0;
    private boolean isShowSwitchView = true;  // true：显示切换按钮，false:显示欢迎回来
    /**
     * Milliseconds: 4 s unless setRemainTime runs before loginSuccessShow, which reads it.
     */
    private int remainTime = 4*1000;

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener mOnDismissListener;

    public LoginSuccessView setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
        return this;
    }

    /**
     * Created with the constructing thread's Looper, so the view must be constructed on a thread
     * that has one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_LOGIN_SUCCESS_MSG) {
                hide();
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        }
    };
    
    private SwitchListener mSwitchListener;

    public LoginSuccessView(Context context, boolean isShowSwitchView) {
        super(context);
        this.isShowSwitchView = isShowSwitchView;
        
        // With no user, cusView stays null, so setup builds no window and show only logs.
        if (checkUserIsNull())
        {
            return;
        }
        
        // The switch variant wraps its width; the welcome variant spans the full width.
        setLayoutResId(getLayoutId(isShowSwitchView ? XH_LOGIN_SUCCESS_LAYOUT_RES : XH_LOGIN_SUCCESS_WELCOME_LAYOUT_RES))
                .setWidthAndHeight(isShowSwitchView ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimResId(getStyleId(XH_ANIM_RES))
                .setOutsideTouchable(false);

        setText(getId(TEXT_NAME_ID), AccountManager.get().getAccountNameByType2());

        if (isShowSwitchView) {
            setViewClick(getId(SWIT_NAME_ID), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the pending auto-hide before hiding by hand, then hands control to the
                    // switch listener.
                    mHandler.removeMessages(SHOW_LOGIN_SUCCESS_MSG);
                    hide();

                    if (mSwitchListener != null) {
					   mSwitchListener.clickListener();
				    }
                }
            });
        }

    }
    
    private boolean checkUserIsNull() {
        return AccountManager.get().getUser() == null;
    }

    private void dismissDelay(int times) {

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                Message msg = new Message();
                msg.what = SHOW_LOGIN_SUCCESS_MSG;
                mHandler.sendMessage(msg);
            }

        }, times);

    }
    
    /**
     * Casts context to Activity, so callers must pass an Activity; the switch button logs the user
     * out through YPSdk.
     */
    public static LoginSuccessView showSwitchLoginSuccessView(Context context, OnDismissListener listener){
    	
    	LoginSuccessView loginSuccessView = new LoginSuccessView(context, true);
    	loginSuccessView.setSwitchListener(new SwitchListener() {
			
			@Override
			public void clickListener() {
				YPSdk.get().logout();
			}
		}).setOnDismissListener(listener).loginSuccessShow((Activity) context);
    	
    	return loginSuccessView;
    }

    public void destory() {
        hide();
        mHandler.removeMessages(SHOW_LOGIN_SUCCESS_MSG);
    }

    public void loginSuccessShow(Activity ac) {

        Window window = ac.getWindow();

        if (window != null) {
            // The switch variant sits 20 px below the top edge, and the welcome variant sits flush
            // with it.
            show(window.getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, this.isShowSwitchView ? 20 : 0);
            // The timer starts even when show skipped the window, so the dismiss listener still
            // fires after remainTime.
            dismissDelay(remainTime);
        }
    }

	public LoginSuccessView setRemainTime(int remainTime) {
		this.remainTime = remainTime;
		return this;
	}
	
	public LoginSuccessView setSwitchListener(SwitchListener switchListener) {
		mSwitchListener = switchListener;
		
		return this;
	}
}
