/*
 * Feeds a list of account name strings to a list view, one row per string. Each row is inflated
 * from a layout looked up by name, and its TextView is cached in a ViewHolder tag so recycled rows
 * skip the lookup.
 */
package com.milero.sdk.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milero.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the saved account name list. It starts empty until setData is called.
 */
public class AccountListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> accountList;

    private TextView tv_account_name;

    public AccountListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        accountList = new ArrayList<String>();
    }

    public int getCount() {
        return accountList.size();
    }

    public Object getItem(int position) {
        return accountList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * On first use, inflates the row and stores the holder as the view's tag; recycled views reuse
     * that tag, and both paths then bind the string at this position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //如果缓存convertView为空，则需要创建View
        if(convertView == null){
            convertView = mInflater.inflate(ResourceUtil.getLayoutId(mContext, "ppa_login_account_item"), null);
            holder = new ViewHolder();

            holder.tv_account_name = convertView.findViewById(ResourceUtil.getId(mContext, "tv_account_name"));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_account_name.setText(accountList.get(position));
        return convertView;

    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes by the caller appear
     * on the next redraw; a null list makes getCount throw.
     */
    public void setData(List<String> list){
        accountList = list;
        notifyDataSetChanged();
    }
    static class ViewHolder {
        TextView tv_account_name;
    }


}
