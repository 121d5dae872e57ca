/*
 * Builds a centered personal-center popup with a grid of actions. Change password is always at
 * position 0, and real-name verification is added at position 1 only for users who are not yet
 * ID-authenticated. The icon and iconName arrays are sized to the number of actions, turned into
 * maps by getData() and bound to the grid through a SimpleAdapter. Choosing change password opens
 * the password popup when the phone is bound; otherwise a confirmation dialog offers the
 * bind-phone popup. Each route dismisses this popup before it constructs the next one.
 */
package com.milero.sdk.view.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.ViewUtil;
import com.milero.sdk.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatWindowViewPerson {
    /**
     * Holds drawable resource ids that run parallel to iconName; both arrays have one slot for
     * authenticated users and two otherwise.
     */
    private int icon[];
    private String iconName[];

    private List<Map<String, Object>> dataList;
    private GridView gridView;
    private SimpleAdapter adapter;
    private Context mContext;
    /**
     * Set by the caller to say whether the phone is bound; it decides where the change-password
     * action leads.
     */
    private boolean isBind;

    /**
     * Constructing an instance shows the popup right away, so callers open it just by calling new.
     */
    public FloatWindowViewPerson(final Context context, boolean isBind) {
        this.mContext = context;
        this.isBind = isBind;

        boolean isAuth = false;
        if (AccountManager.get().getUser().getIs_idauth() == 1) {
            isAuth = true;
        }

        // Example: is_idauth == 1 gives arrays of length 1 and a single grid cell; any other value
        // gives length 2 and two cells.
        if (isAuth) {
            icon = new int[1];
            iconName = new String[1];
        } else {
            icon = new int[2];
            iconName = new String[2];
        }

        icon[0] = ResourceUtil.getDrawableId(mContext, "ppa_floatview_icon_pwd");
        iconName[0] = "修改密码";

        if (!isAuth) { //  未认证，显示认证按钮
            icon[1] = ResourceUtil.getDrawableId(mContext, "ppa_floatview_icon_realname");
            iconName[1] = "实名认证";
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View linear = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "ppa_floatwindow_select_person"), null);
        // The window has a fixed size of 250 x 240 dp, converted to pixels.
        final PopupWindow popupWindow = new PopupWindow(linear, ViewUtil.dpToPx(250, linear),
                ViewUtil.dpToPx(240, linear));
        View contentView = popupWindow.getContentView();
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // The context must be an Activity; the popup is centered over its decor view.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        ImageView close = contentView.findViewById(ResourceUtil.getId(context, "close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        gridView = contentView.findViewById(ResourceUtil.getId(context, "gridview"));
        dataList = new ArrayList<>();
        // dataList must exist before getData() fills it, and it must be filled before the
        // SimpleAdapter is built over it.
        getData();
        String[] from = {"icon", "title"};
        // The keys in from map one-to-one onto these view ids, so each map's "icon" value goes to
        // the item's icon view and its "title" value to the title view.
        int[] to = {ResourceUtil.getId(mContext, "icon"), ResourceUtil.getId(mContext, "title")};
        adapter = new SimpleAdapter(context, dataList, ResourceUtil.getLayoutId(context, "ppa_floatwindow_item"), from, to);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow array order. Position 1 exists only when the realname entry was
                // added, so authenticated users never reach that branch.
                if (position == 0) {
                    if (!FloatWindowViewPerson.this.isBind) {
                        // Unbound users can't change their password here; the dialog offers to
                        // jump to the bind popup, and only the confirm button closes this popup.
                        CommonDialog cDialog = new CommonDialog(mContext, "确认跳转绑定手机？", "您未绑定手机，不能修改密码，请先绑定手机，是否跳转绑定手机页面");
                        cDialog.setLeftButtonText("取消");
                        cDialog.setRightButtonText("确认");
                        cDialog.setOnLeftCliListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        cDialog.setOnRightCliListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                popupWindow.dismiss();
                                new FloatWindowViewPersonBind(context);
                            }
                        });
                        cDialog.show();
                    } else {
                        popupWindow.dismiss();
                        new FloatWindowViewPersonPwd(context);
                    }
                } else if (position == 1) {
                    popupWindow.dismiss();
                    new FloatWindowViewPersonRealname(context);
                }
            }
        });
    }

    /**
     * Appends one map per array index to dataList; the list is never cleared, so a second call
     * would add the entries again.
     */
    public List<Map<String, Object>> getData() {
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("icon", icon[i]);
            map.put("title", iconName[i]);
            dataList.add(map);
        }
        return dataList;
    }

}
