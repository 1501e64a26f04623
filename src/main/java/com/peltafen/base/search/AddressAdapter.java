/*
 * Adapts a list of place predictions to a ListView. Each row shows one prediction's full text.
 * Rows are inflated once and then reused through a ViewHolder kept in each view's tag. The list is
 * held by reference and not copied.
 */
package com.peltafen.base.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class AddressAdapter extends BaseAdapter {
	private SearchAddressActivity activity;
	private List<Prediction> items;

	/**
	 * Returns the Prediction itself, which is what SearchAddressActivity.onItemClick casts the
	 * clicked item to.
	 */
	@Override
	public Object getItem(int position) {
		return getPrediction(position);
	}

	public AddressAdapter(SearchAddressActivity activity, List<Prediction> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final Prediction item = getPrediction(position);
		ViewHolder itemHolder;
		LayoutInflater inflater = activity.getLayoutInflater();
		// A new row is inflated only when there is no recycled view. The holder caches the row's
		// text views, so reused rows skip findViewById.
		if (null == view) {
			view = inflater.inflate(LayoutIds.search_address_activity_item, parent, false);
			itemHolder = new ViewHolder(this);
			itemHolder.nameView = (ExtendedTextView) view.findViewById(ViewIdConstants.location_name);
			itemHolder.nameView.setBoldStyle();
			itemHolder.addressView = (ExtendedTextView) view.findViewById(ViewIdConstants.fomarted_address);
			view.setTag(itemHolder);
		} else {
			itemHolder = (ViewHolder) view.getTag();
		}
		// The address line is hidden on every row, so only the full text is shown. This runs on
		// reused rows too.
		itemHolder.addressView.setVisibility(View.GONE);
		itemHolder.nameView.setText(item.fullText);
		return view;
	}

	public Prediction getPrediction(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable ids, so the position is used as the id.
		return position;
	}
}
