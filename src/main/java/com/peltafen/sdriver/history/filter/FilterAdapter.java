/*
 * Supplies a ListView with one row per FilterOption and shows each option's label. A row is
 * inflated from the filter item layout only when no recycled view is offered. Its child views are
 * found once, kept in an ItemViewHolder set as the row's tag, and reused on later calls.
 */
package com.peltafen.sdriver.history.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class FilterAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<FilterOption> items;
	private Activity activity;
	
	public FilterAdapter(Activity activity, List<FilterOption> filterOptions) {
		this.activity = activity;
		this.items = filterOptions;
		this.inflater = this.activity.getLayoutInflater();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getFilterItem(position);
	}

	public FilterOption getFilterItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id stays tied to an option only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterOption filter = getFilterItem(position);
		ItemViewHolder holder;
		// A recycled row already carries its holder in the tag, so findViewById runs only for
		// newly inflated rows.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.history_filter_item, parent, false);
			holder = new ItemViewHolder(this);
			holder.contentText = (ExtendedTextView) convertView
					.findViewById(ViewIdConstants.history_filter_item_content);
			holder.imageView = (ImageView) convertView
					.findViewById(ViewIdConstants.history_filter_item_image);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		holder.contentText.setText(filter.label);
		
		return convertView;
	}
}
