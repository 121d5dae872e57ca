/*
 * Shows a small popup menu at the left or right edge of an Activity's decor view, and keeps the
 * open menu in a static field so that a new show() or a hide() call dismisses the previous one
 * first. The menu opens the personal-center popup and, when configured, the customer-service
 * popup. It also shows a fixed version label, the account name and, for users not yet
 * ID-authenticated, the auth entry. The context must be an Activity and AccountManager must hold a
 * current user, since the cast and the user reads have no checks.
 */
package com.milero.sdk.view.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.util.ConfigUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ViewUtil;

public class FloatWindowView {

    /**
     * The only reference to the menu currently shown; hide() clears it and show() replaces it.
     */
    private static PopupWindow sPopupWindow;

    public static void show(final Context context, boolean isLeft) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View floatview = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "ppa_floatwindow_select"), null);
        // The fixed 200 x 136 dp size is converted to pixels using the inflated view's display
        // metrics.
        final PopupWindow popupWindow = new PopupWindow(floatview, ViewUtil.dpToPx(200, floatview),
                ViewUtil.dpToPx(136, floatview));
        View contentView = popupWindow.getContentView();
        // A background drawable is set along with outside touch so that a tap outside the menu
        // dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Any earlier menu is dismissed before the new one is stored, so this class tracks at most
        // one menu at a time.
        hide();
        sPopupWindow = popupWindow;
        // This cast throws ClassCastException when the context is not an Activity.
        Activity activity = (Activity) context;
        if (isLeft) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.START, 0, 0);
        } else {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.END, 0, 0);
        }

        TextView person = contentView.findViewById(ResourceUtil.getId(context, "person"));
        person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The constructor both builds and shows the personal popup; the flag tells it
                // whether the phone is bound (1 means bound).
                new FloatWindowViewPerson(context, (AccountManager.get().getUser().getIs_bindphone() == 1));
            }
        });

        TextView server = contentView.findViewById(ResourceUtil.getId(context, "server"));
        // When customer service is turned off, the entry is made INVISIBLE rather than GONE, so it
        // still takes up its space in the layout.
        if (ConfigUtil.isShowFloatViewCustomer()) {
            server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    FloatWindowViewServer.show(context);
                }
            });
        } else {
            server.setVisibility(View.INVISIBLE);
        }

        TextView version = contentView.findViewById(ResourceUtil.getId(context, "version"));
        version.setText("v1.1.4");

        TextView auth = contentView.findViewById(ResourceUtil.getId(context, "auth"));
        // Users with is_idauth == 1 get the auth entry hidden; any other value leaves it visible.
        if (AccountManager.get().getUser().getIs_idauth() == 1) {
            auth.setVisibility(View.INVISIBLE);
        }

        TextView account = contentView.findViewById(ResourceUtil.getId(context, "account"));
        account.setText(AccountManager.get().getUser().getUser_name());
    }

    /** Dismisses the menu last shown, if any. */
    public static void hide() {
        if (sPopupWindow != null) {
            sPopupWindow.dismiss();
            sPopupWindow = null;
        }
    }


}
