/*
 * Adapter listing every DeviceMode constant in declaration order, one row per constant, each
 * showing the constant's name. getItem and getType return the same constant. Rows reuse a recycled
 * view whose tag holds its text view.
 */
package com.peltafen.zdebug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import unnamed.DeviceMode;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

class TripTypeAdapter extends BaseAdapter {

	final CreateTripFragment fragment;

	TripTypeAdapter(CreateTripFragment createTripFragment) {
		this.fragment = createTripFragment;
	}

	@Override
	public Object getItem(int position) {
		return getType(position);
	}

	@Override
	public int getCount() {
		return DeviceMode.values().length;
	}

	public DeviceMode getType(int position) {
		// Positions outside 0 to getCount() minus 1 throw ArrayIndexOutOfBoundsException.
		return DeviceMode.values()[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DeviceMode tripType = getType(position);
		ExtendedTextView extendedTextView;
		if (convertView != null) {
			// A recycled row is assumed to have been built by the branch below, which stores the
			// text view as the tag.
			extendedTextView = (ExtendedTextView) convertView.getTag();
		} else {
			View layout = LayoutInflater.from(parent
					.getContext()).inflate(
					LayoutIds.zdebug_list_item,
					parent, false);
			extendedTextView = (ExtendedTextView) layout
					.findViewById(ViewIdConstants.z_list_item_name);
			layout.setTag(extendedTextView);
			convertView = layout;
		}
		extendedTextView.setText(tripType.name());
		return convertView;
	}

}
