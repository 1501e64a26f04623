/*
 * Shows the violation summary items of one statistic as rows of the nested list inside a
 * LockViolateStatisticAdapter card. That adapter builds one of these for each bind, passing the
 * statistic's items and its ViolationType. Each row shows the item's reason, points and count.
 * Rows are recycled through a LockViolateErrorHolder kept as the view tag. The config column is
 * hidden only for BY_NUMBER_VIOLATE_PUBLIC.
 */
package com.peltafen.sdriver.lock.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;
import unnamed.ViolationSummaryItem;
import unnamed.ViolationType;

class LockViolateErrorAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ViolationSummaryItem> items;

	private ViolationType type;

	final LockViolateStatisticAdapter parentAdapter;

	@Override
	public Object getItem(int position) {
		return getError(position);
	}

	/**
	 * The inflater comes from the parent adapter's activity, so that field must already be set.
	 * The raw List is stored by reference, not copied, and must hold ViolationSummaryItem
	 * elements.
	 */
	public LockViolateErrorAdapter(LockViolateStatisticAdapter parentAdapter, List items, ViolationType type) {
		this.parentAdapter = parentAdapter;
		inflater = parentAdapter.activity.getLayoutInflater();
		this.items = items;
		this.type = type;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViolationSummaryItem item = getError(position);
		LockViolateErrorHolder holder;
		// Child views are looked up only when a row is first inflated. A recycled view must carry
		// the holder this method stored in its tag.
		if (view == null) {
			view = inflater.inflate(LayoutIds.lock_violate_statistical_item, group, false);

			holder = new LockViolateErrorHolder(this);
			holder.title = (ExtendedTextView) view.findViewById(ViewIdConstants.ViolateStatistic_title);
			holder.currentConfigServer = (ExtendedTextView) view.findViewById(ViewIdConstants.ViolateStatistic_current_config_server);
			holder.count = (ExtendedTextView) view.findViewById(ViewIdConstants.ViolateStatistic_count);
			holder.layout = view.findViewById(ViewIdConstants.ViolateStatistic_item_current_config_layout);

			view.setTag(holder);
		} else {
			holder = (LockViolateErrorHolder) view.getTag();
		}

		holder.title.setText(item.reason);
		holder.currentConfigServer.setText(String.valueOf(item.points));
		holder.count.setTextValue(String.valueOf(item.count));
		// Both branches set visibility, so a row never relies on the state a recycled view was
		// left in.
		if (type == ViolationType.BY_NUMBER_VIOLATE_PUBLIC) {
			holder.layout.setVisibility(View.GONE);
		} else {
			holder.layout.setVisibility(View.VISIBLE);
		}

		return view;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getError has no null check of its own.
		return items == null ? 0 : items.size();
	}

	public ViolationSummaryItem getError(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
