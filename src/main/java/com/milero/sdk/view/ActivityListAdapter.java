/*
 * Binds a list of ActivityItem objects to list rows, inflating a row layout looked up by name
 * through ResourceUtil and reusing each row through a ViewHolder stored as the row's tag. Each row
 * shows the item's title and description, plus a default drawable that the shared AsyncImageLoader
 * may replace with the item's icon. The constructor keeps the caller's list reference itself, so
 * the empty list in the field initializer is discarded at once.
 */
package com.milero.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milero.sdk.bean.ActivityItem;
import com.milero.sdk.net.AsyncImageLoader;
import com.milero.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends BaseAdapter {
	
	private List<ActivityItem> items = new ArrayList<ActivityItem>();
	private Context mContext;
	
	/**
	 * A single loader, built once per adapter, serves every row.
	 */
	AsyncImageLoader loader;
	public ActivityListAdapter(Context context, List<ActivityItem> items) {
		this.items = items;
		this.mContext = context;
		
		loader = new AsyncImageLoader(mContext);
		
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {

		return this.items.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null ){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					ResourceUtil.getLayoutId(mContext, "ppa_float_window_activity_item"), null, true);
			holder.imageView = convertView.findViewById(ResourceUtil.getId(mContext, "image1"));
			holder.titleTextView = convertView.findViewById(ResourceUtil.getId(mContext, "title"));
			holder.descriptTextView = convertView.findViewById(ResourceUtil.getId(mContext, "subtitle"));
			
			// Storing the holder on the row lets a recycled row skip the three findViewById
			// lookups.
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		 
		 // Tagging with the current icon and showing the placeholder first keeps a reused row from
		 // showing the previous item's picture while the new one loads.
		 holder.imageView.setTag(items.get(position).getIcon());
		 holder.imageView.setImageResource(ResourceUtil.getDrawableId(mContext, "ppa_float_icon_tongyong"));
		 
		 // The tag was just set to this same icon, so the check passes whenever the icon is
		 // non-null; a null icon skips the load and leaves the placeholder.
		 if(holder.imageView.getTag() != null && holder.imageView.getTag().equals(items.get(position).getIcon())){
			 	loader.loadImage(holder.imageView, items.get(position).getIcon());
		 }
		 
		 holder.titleTextView.setText(items.get(position).getTittle());
		 holder.descriptTextView.setText(items.get(position).getDescribe());
	
		return convertView;
	}

	class ViewHolder{
		 	private ImageView imageView;
		    private TextView titleTextView;
		    private TextView descriptTextView;
	}

}
