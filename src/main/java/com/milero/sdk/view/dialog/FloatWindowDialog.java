/*
 * Grid menu dialog: it inflates a grid layout, pairs each icon id with a title in a list of maps,
 * and binds that list through a SimpleAdapter. A close button cancels the dialog. The icon array
 * must be filled before getData runs, because getData loops over its length.
 */
package com.milero.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.milero.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatWindowDialog extends Dialog {

    private Context                  mContext;
    private GridView                 gridView;
    private List<Map<String, Object>> dataList;
    private int[]                    icon     = null;
    private SimpleAdapter            adapter;
    private String[]                 iconName = {"修改密码", "绑定手机", "解除绑定手机", "实名认证", "客户功能", "公众号"}; //标题

    public FloatWindowDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "ppa_floatDialog2"));
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ppa_floatwindow"), null);
        setContentView(view);

        // All six entries use the same drawable. icon and iconName are matched by index, so
        // iconName needs at least as many entries as icon, or getData throws
        // ArrayIndexOutOfBoundsException.
        icon = new int[]{
                ResourceUtil.getDrawableId(mContext, "ppa_qq_login_icon"),
                ResourceUtil.getDrawableId(mContext, "ppa_qq_login_icon"),
                ResourceUtil.getDrawableId(mContext, "ppa_qq_login_icon"),
                ResourceUtil.getDrawableId(mContext, "ppa_qq_login_icon"),
                ResourceUtil.getDrawableId(mContext, "ppa_qq_login_icon"),
                ResourceUtil.getDrawableId(mContext, "ppa_qq_login_icon")
        };

        gridView = findViewById(ResourceUtil.getId(mContext, "gridview"));
        dataList = new ArrayList<>();
        getData();
        //创建用于显示的adapter;添加资源的名称和图片
        String[] from = new String[]{"icon", "title"};
        // from and to pair by position: the "icon" value goes to the view with id icon, which
        // SimpleAdapter fills as an image resource when it is an ImageView, and "title" goes to
        // the view with id title as text.
        int[] to = new int[]{ResourceUtil.getId(mContext, "icon"), ResourceUtil.getId(mContext, "title")};
        adapter = new SimpleAdapter(context, dataList, ResourceUtil.getLayoutId(context, "ppa_floatwindow_item"), from, to);
        gridView.setAdapter(adapter);
        ImageView closeBtn = findViewById(ResourceUtil.getId(mContext, "close"));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so any cancel listener fires before the dialog
                // closes.
                cancel();
            }
        });

    }

    /**
     * Appends to dataList instead of rebuilding it, so a second call adds another six maps; the
     * list then holds 12 entries, which the adapter shows once notified.
     */
    public List<Map<String, Object>> getData() {
        //将标题和图片的数据存入到map中，再将map存入到数组中
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("icon", icon[i]);
            map.put("title", iconName[i]);
            dataList.add(map);
        }
        return dataList;
    }
}
