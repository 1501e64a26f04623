/*
 * Shows each LockViolateStatistic as a card: a title from its type's message resource, a nested
 * error list, totals, point limits and two column headers whose text depends on the ViolationType.
 * LockViolateStatisticCallback creates this adapter over the statistics that the tab builds. Each
 * bind hands the statistic's errors to a new LockViolateErrorAdapter, which takes its inflater
 * from this adapter's activity. Rows are recycled through a LockViolateStatisticHolder kept in the
 * view tag, so every visibility is set again on each bind.
 */
package com.peltafen.sdriver.lock.history;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.NestedListView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;
import unnamed.ViolationType;

class LockViolateStatisticAdapter extends BaseAdapter {

	/**
	 * Package-visible because LockViolateErrorAdapter reads it for its inflater. It also resolves
	 * every string resource used here.
	 */
	Activity activity;

	private LayoutInflater inflater;
	private List<LockViolateStatistic> items;

	@Override
	public Object getItem(int position) {
		return getStatistic(position);
	}

	LockViolateStatisticAdapter(Activity context, List<LockViolateStatistic> items) {
		this.activity = context;
		inflater = activity.getLayoutInflater();
		this.items = items;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LockViolateStatistic item = getStatistic(position);
		LockViolateStatisticHolder holder;
		// Views are looked up only on first inflation. Recycled rows take the holder from the tag.
		if (view == null) {
			view = inflater.inflate(LayoutIds.lock_violate_statistic_adapter, parent, false);

			holder = new LockViolateStatisticHolder(this);
			holder.title = (ExtendedTextView) view.findViewById(ViewIdConstants.Adapter_statistic_type);

			holder.errorLayout = view.findViewById(ViewIdConstants.Adapter_statistic_error_layout);
			holder.errorList = (NestedListView) view.findViewById(ViewIdConstants.Adapter_statistic_error);
			
			holder.totalLayout = view.findViewById(ViewIdConstants.Adapter_statistic_total_layout);
			holder.point = (ExtendedTextView) view.findViewById(ViewIdConstants.Adapter_statistic_point);
			
			holder.currentPointLayout = view.findViewById(ViewIdConstants.Adapter_statistic_current_point_layout);
			holder.currentPoint = (ExtendedTextView) view.findViewById(ViewIdConstants.Adapter_statistic_current_point);
			
			holder.maxPointLayout = view.findViewById(ViewIdConstants.Adapter_statistic_max_point_layout);
			holder.maxPoint = (ExtendedTextView) view.findViewById(ViewIdConstants.Adapter_statistic_max_point);

			holder.infoLayout = view.findViewById(ViewIdConstants.Adapter_statistic_info_layout);
			
			holder.errorHeader1 = (ExtendedTextView) view.findViewById(ViewIdConstants.Adapter_statistic_error_header_1);
			holder.errorHeader2 = (ExtendedTextView) view.findViewById(ViewIdConstants.Adapter_statistic_error_header_2);
			holder.errorLayout1 = view.findViewById(ViewIdConstants.Adapter_statistic_error_layout_1);

			view.setTag(holder);
		} else {
			holder = (LockViolateStatisticHolder) view.getTag();
		}

		// update data
		String title = activity.getString(item.type.messageResId);
		// A statistic with points gets the violate_current_config text appended after a space,
		// e.g. the type's title, a space, then that text.
		if (item.hasPoints) {
			title = title + " " + activity.getString(StringResourceIds.violate_current_config);
		}
		holder.title.setText(title);
		if (item.errors != null && !item.errors.isEmpty()) {
			holder.errorLayout.setVisibility(View.VISIBLE);
			// A new child adapter is set on every bind. It carries the statistic's type so the
			// child can hide its config column for public violations.
			holder.errorList.setAdapter(new LockViolateErrorAdapter(this, item.errors, item.type));
		} else {
			holder.errorLayout.setVisibility(View.GONE);
		}
		
		// Private-number statistics show no totals block. Every other type shows the total, using
		// the point wording for BY_POINT and the count wording otherwise.
		if (item.type == ViolationType.BY_NUMBER_VIOLATE_PRIVATE) {
			holder.infoLayout.setVisibility(View.GONE);
		} else {
			holder.infoLayout.setVisibility(View.VISIBLE);
			int totalPointTitle = StringResourceIds.lock_statistic_total_count_title;
			if (item.type == ViolationType.BY_POINT) {
				totalPointTitle = StringResourceIds.lock_statistic_total_point_title;
			}
			// item.count is passed as the format argument, so the chosen string resource must
			// accept one integer.
			holder.point.setText(activity.getString(totalPointTitle, item.count));
			
			// The current and maximum lines appear only once setPoints has run on the statistic.
			// Otherwise they are hidden again, because the row may be recycled from one that
			// showed them.
			if (item.hasPoints) {
				holder.currentPointLayout.setVisibility(View.VISIBLE);
				holder.maxPointLayout.setVisibility(View.VISIBLE);
				
				int currentPointTitle = StringResourceIds.lock_statistic_current_point_count;
				if (item.type == ViolationType.BY_POINT) {
					currentPointTitle = StringResourceIds.lock_statistic_current_point;
				}
				holder.currentPoint.setText(activity.getString(currentPointTitle, item.currentPoint));
				
				int maxPointTitle = StringResourceIds.lock_statistic_max_point_count;
				if (item.type == ViolationType.BY_POINT) {
					maxPointTitle = StringResourceIds.lock_statistic_max_point;
				}
				holder.maxPoint.setText(activity.getString(maxPointTitle, item.maxPoint));
			} else {
				holder.currentPointLayout.setVisibility(View.GONE);
				holder.maxPointLayout.setVisibility(View.GONE);
			}
		}
		
		// The layout is reset to visible first, so a row recycled from a public statistic does not
		// stay hidden. Only BY_NUMBER_VIOLATE_PUBLIC hides it again below.
		holder.errorLayout1.setVisibility(View.VISIBLE);
		if (item.type == ViolationType.BY_POINT) {
			holder.errorHeader1.setText(StringResourceIds.lock_statistic_point_header_config);
			holder.errorHeader2.setText(StringResourceIds.lock_statistic_point_header_violate);
		} else if (item.type == ViolationType.BY_NUMBER_VIOLATE_PRIVATE) {
			holder.errorHeader1.setText(StringResourceIds.lock_statistic_private_header_config);
			holder.errorHeader2.setText(StringResourceIds.lock_statistic_private_header_violate);
		} else if (item.type == ViolationType.BY_NUMBER_VIOLATE_PUBLIC) {
			holder.errorHeader1.setText(StringResourceIds.lock_statistic_public_header_config);
			holder.errorHeader2.setText(StringResourceIds.lock_statistic_public_header_violate);
			holder.errorLayout1.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return items == null ? 0 : items.size();
	}

	public LockViolateStatistic getStatistic(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
