/*
 * Binds PersonalItem objects to list rows, each showing an icon, a title and a right-hand text,
 * and reuses row views through a ViewHolder stored as the row's tag. The icon is a bundled
 * drawable looked up by the name that getImageUrl returns, not an image loaded from a network. The
 * constructor keeps the caller's list reference in place of the field's initial empty list.
 */
package com.milero.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milero.sdk.bean.PersonalItem;
import com.milero.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalListAdapter extends BaseAdapter {
	
	private List<PersonalItem> items = new ArrayList<PersonalItem>();
	private Context mContext;
	
	public PersonalListAdapter(Context context, List<PersonalItem> items) {
		this.items = items;
		this.mContext = context;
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
		
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null ){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					ResourceUtil.getLayoutId(mContext, "ppa_float_window_personal_item"), null, true);
			holder.imageView = convertView.findViewById(ResourceUtil.getId(mContext, "image1"));
			holder.titleTextView = convertView.findViewById(ResourceUtil.getId(mContext, "text1"));
			holder.secondTextView = convertView.findViewById(ResourceUtil.getId(mContext, "text2"));
			
			// Storing the holder on the row lets a recycled row skip its three view lookups.
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		 
		 
	
		 
		String imageUrl = items.get(position).getImageUrl();
		String title = items.get(position).getTitle();
		String rightText = items.get(position).getRightText();
		
		// The getImageUrl value is used as a drawable resource name, so it must name a drawable in
		// this package.
		holder.imageView.setImageResource(ResourceUtil.getDrawableId(mContext, imageUrl));
		holder.titleTextView.setText(title);
		holder.secondTextView.setText(rightText);
		
		return convertView;
	}

	class ViewHolder{
		 	private ImageView imageView;
		    private TextView titleTextView;
		    private TextView secondTextView;
	}

}
