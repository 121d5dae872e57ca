/*
 * Wraps an Android PopupWindow behind chained setters that record the content view, size, focus,
 * outside-touch and animation, and builds the window lazily on the first show. Because setup
 * returns early once a window exists, settings changed after the first show never reach it.
 * setText, setImageRes and setViewClick act on the content view right away and do nothing until
 * setLayoutResId or setCusView has supplied one. hide and startDismissDelay dismiss that same
 * window, and subclasses resolve resource names through the getId, getLayoutId and getStyleId
 * helpers, which use the constructor's Context.
 */
package com.milero.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;

public class BasePopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Stays null with the no-arg constructor; every name lookup and layout inflation passes this
     * value.
     */
    protected Context mContext = null;
   
	private View cusView;
    @SuppressWarnings("unused")
	private int layoutResId = 0;
    private PopupWindow popupWindow;
    private boolean isOutsideTouchable = false;
    private boolean isFocusable = false;
    /**
     * Both sizes start as WRAP_CONTENT and are read only when setup builds the window.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animResId = 0;
    
    public BasePopupWindow() {

    	LogUtil.d("construtor null");
    	
    }
    
    public BasePopupWindow(Context context) {
    	LogUtil.d("construtor basePopupWindow");
    	mContext = context;
		
	}
    
	/**
	 * Builds the window at most once; with no content view it builds nothing, and a later show
	 * tries again.
	 */
	private BasePopupWindow setup() {
        if (popupWindow != null) {
        	LogUtil.d("already has a popupWindow");
        	return this;
        }
        if (cusView != null) {
        	// The constructor argument true makes the window focusable, and the next lines then
        	// apply the recorded flags over it.
        	popupWindow = new PopupWindow(cusView, width, height, true);
        	
            popupWindow.setOutsideTouchable(this.isOutsideTouchable);
            popupWindow.setFocusable(this.isFocusable);
            
            // Registering this object routes dismissal to onDismiss, which subclasses can
            // override.
            popupWindow.setOnDismissListener(this);
            
            // 0 means no animation was set, so the platform default stays.
            if (this.animResId != 0) {
                popupWindow.setAnimationStyle(this.animResId);
            }
            
            LogUtil.d(" basePopupWindow cusView is not null");
        }else {
        	LogUtil.d(" basePopupWindow cusView is null");
        }
        
        
        return this;
    }
	
	
    
    protected int getId(String id) {
        return ResourceUtil.getId(mContext, id);        
    }

    protected int getLayoutId(String layoutId) {
        return ResourceUtil.getLayoutId(mContext, layoutId);
    }

    protected int getStyleId(String styleId){
        return ResourceUtil.getStyleId(mContext, styleId);
    }
	
    public void hide() {
        if (popupWindow != null) 
            popupWindow.dismiss();
    }
    
    @Override
    public void onDismiss() {
       
    }
    public BasePopupWindow setAnimResId(int animResId) {
    	this.animResId = animResId;
		return this;
	}
	
    public BasePopupWindow setCusView(View cusView) {
    	this.cusView = cusView;
		return this;
	}
    
    public BasePopupWindow setFocusable(boolean isFocusable) {
    	this.isFocusable = isFocusable;
		return this;
	}
    
    public BasePopupWindow setImageRes(int viewResId, int resId) {
    	
    	if (this.cusView != null) {
    		((ImageView)this.cusView.findViewById(viewResId)).setBackgroundResource(resId);
		}
    	return this;
	}
	
    public BasePopupWindow setLayoutResId(int layoutResId)  {
        // A zero id is ignored and any earlier content view is kept.
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
            // Inflating with a null root drops the layout root's own layout params; the window
            // size comes from setWidthAndHeight instead.
            this.setCusView(LayoutInflater.from(mContext).inflate(layoutResId, null));
        }
        return this;
    }
    
    public BasePopupWindow setOutsideTouchable(boolean isOutsideTouchable) {
    	this.isOutsideTouchable = isOutsideTouchable;
		return this;
	}
    
    public BasePopupWindow setText(int viewResId, String text) 
    {
    	
    	if (this.cusView != null) {
    		((TextView)this.cusView.findViewById(viewResId)).setText(text);
		}
    	
    	return this;
	}
    
    public BasePopupWindow setViewClick(int viewResId, View.OnClickListener onClickListener) {
    	if (this.cusView != null) {
    		this.cusView.findViewById(viewResId).setOnClickListener(onClickListener);
		}
		return this;
	}
    
    public BasePopupWindow setWidthAndHeight(int width, int height) 
    {
    	
    	this.width = width;
    	this.height = height;
    	
		return this;
	}
    
	public void show(View parent, int gravity, int x, int y) 
    {
		this.setup();
		
        if (popupWindow != null) {
        	// Without a window token the parent is not attached yet, so nothing is shown, although
        	// the window has already been built.
        	if (parent.getWindowToken() != null)
        		popupWindow.showAtLocation(parent, gravity, x, y);
        	LogUtil.d("popupWindow is not null");
        } else {
        	LogUtil.d("popupWindow is null");
        }
        
    }
	
	public void startDismissDelay(int times){
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; times is in milliseconds.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				// Dismisses whatever window exists when the delay ends, even if it was shown again
				// in between.
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				
			}
		}, times);
	}
	
}
