/*
 * LinearLayout used as the container that BasePopView adds to the window; its content is inflated
 * from layout resources looked up by name.
 */
package com.milero.sdk.view.popview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.milero.sdk.util.ResourceUtil;

public class PopView extends LinearLayout {
    private Context mContext;
    public PopView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Inflates the named layout without a parent and appends it at wrap_content size, the same
     * steps as BasePopView.createView.
     */
    void addView(String layoutName){
        View view = LayoutInflater.from(mContext)
                .inflate(ResourceUtil.getLayoutId(mContext, layoutName), null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }
}
