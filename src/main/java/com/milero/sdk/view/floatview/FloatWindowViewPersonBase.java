/*
 * Base class for full-screen personal popups. The constructor inflates the named layout and shows
 * it centered, as a focusable, match-parent PopupWindow over the Activity's decor view. It also
 * wires the view with id "close" to close(). Subclasses call super with their layout name and then
 * look up their own views with findView, which works only once the base constructor has set the
 * content view. Every dismissal runs the subclass's onClose() through the dismiss listener, so
 * per-popup cleanup belongs there.
 */
package com.milero.sdk.view.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.milero.sdk.util.ResourceUtil;

public abstract class FloatWindowViewPersonBase {
    private final int width = 320;
    private final int height = 260;
    protected Context mContext;
    protected PopupWindow mPopupWindow;
    protected View mPopupview = null;

    public FloatWindowViewPersonBase(Context context, String layoutName) {
        mContext = context;

        initWindow(context, layoutName);

        ImageView close = findView("close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

    }

    private void initWindow(Context context, String layoutName) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int layoutId = ResourceUtil.getLayoutId(context, layoutName);
        final View view = layoutInflater.inflate(layoutId, null);

        // The window is focusable (the last argument) so its edit fields can take keyboard input;
        // touches outside it are not treated as dismissal.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupview = mPopupWindow.getContentView();
        // Uses a fully transparent background (color 0).
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(false);
        // The Activity is kept for close() to post to; the cast throws for a context that is not
        // an Activity.
        activity = (Activity) context;
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onClose();
            }
        });

    }

    Activity activity;

    /**
     * Dismissal is posted to the UI thread so close() can be called from network callbacks;
     * mContext is cleared at once, before the posted dismissal runs.
     */
    protected void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.dismiss();
            }
        });
        mContext = null;
    }

    abstract void onClose();


    /**
     * Looks up the id by name through ResourceUtil and makes an unchecked cast to the type the
     * caller assigns to; a wrong type shows up as a ClassCastException at that assignment.
     */
    protected <T extends View> T findView(String id) {

        return (T) mPopupview.findViewById(ResourceUtil.getId(mContext, id));
    }

}
