/*
 * Lists vehicle types, with the seats value in the name view and the label in the value view. The
 * row whose seats match the user profile's account is colored red and every other row black.
 * getView reads the profile through the fragment on every call, so a profile change shows on the
 * next redraw.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import com.peltafen.driver.resources.ColorResources;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.SeatCategory;

public class VehicleTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	private List<SeatCategory> vehicleTypes;
	final ShowVehicleTypeFragment fragment;

	public VehicleTypeAdapter(ShowVehicleTypeFragment fragment, Activity activity, List vehicleTypes) {
		this.fragment = fragment;
		this.activity = activity;
		// The list is kept by reference, not copied, and its elements must be SeatCategory.
		this.vehicleTypes = vehicleTypes;
		inflater = this.activity.getLayoutInflater();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SeatCategory vehicleType = getVehicleType(position);

		VehicleTypeViewHolder itemViewHolder;
		// Views are looked up only for new rows; recycled rows reuse the holder in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes2.setting_show_config_value_item, parent, false);
			itemViewHolder = new VehicleTypeViewHolder(this);
			itemViewHolder.nameView = (ExtendedTextView) convertView.findViewById(ResourceIds.name);
			itemViewHolder.valueView = (ExtendedTextView) convertView.findViewById(ResourceIds.value);
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (VehicleTypeViewHolder) convertView.getTag();
		}

		itemViewHolder.nameView.setText(String.valueOf(vehicleType.seats));
		itemViewHolder.valueView.setText(vehicleType.label);
		// The vehicle type currently in use is highlighted
		if (this.fragment.mainActivity.getUserProfile().account.seats == vehicleType.seats) {
			itemViewHolder.nameView.setTextColor(ContextCompat.getColor(parent.getContext(), ColorResources.red_main));
			itemViewHolder.valueView.setTextColor(ContextCompat.getColor(parent.getContext(), ColorResources.red_main));
		} else {
			itemViewHolder.nameView.setTextColor(ContextCompat.getColor(parent.getContext(), ColorResources.black_full));
			itemViewHolder.valueView.setTextColor(ContextCompat.getColor(parent.getContext(), ColorResources.black_full));
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return vehicleTypes.size();
	}
	public SeatCategory getVehicleType(int position) {
		return vehicleTypes.get(position);
	}
	@Override
	public Object getItem(int position) {
		return getVehicleType(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
}
