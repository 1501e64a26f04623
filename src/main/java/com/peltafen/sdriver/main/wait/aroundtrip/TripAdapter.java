/*
 * Supplies the rows of AroundTripLayout's list directly from that layout's trips and visibleCount
 * fields, so changes appear after notifyDataSetChanged without copying any data. Rows reuse
 * recycled views through a TripViewHolder stored in each view's tag.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Locale;

import unnamed.CollectionUtils;
import unnamed.PlaceInfo;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.StringResourceIds;

class TripAdapter extends BaseAdapter {
	TripAdapter(AroundTripLayout layout) {
		this.layout = layout;
	}

	public Object getItem(int item) {
		return getTrip(item);
	}

	public int getCount() {
		// Shows at most visibleCount rows. With visibleCount 3 and five stored trips, only indices
		// 0 to 2 appear, which are the three newest.
		return layout.trips.size() > layout.visibleCount ? layout.visibleCount : layout.trips.size();
	}

	public PlaceInfo getTrip(int position) {
		return (PlaceInfo) layout.trips.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TripViewHolder holder;
		PlaceInfo trip = getTrip(position);
		// A new row is inflated, and its text views cached in a holder, only when there is no
		// recycled view to reuse.
		if (convertView == null) {
			holder = new TripViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.trip_wait_around_trip_item, parent, false);
			holder.addressText = convertView.findViewById(ResourceIds.around_trip_item_address);
			holder.timeText = convertView.findViewById(ResourceIds.around_trip_item_time);
			holder.driverAndPlateText = convertView.findViewById(ResourceIds.around_trip_item_driver_and_vehicle_plate);
			convertView.setTag(holder);
		} else {
			holder = (TripViewHolder) convertView.getTag();
		}
		// The address falls back in order: first the stored address, then a fixed text when the
		// location counts as empty, then the coordinates.
		if (!TextUtils.isEmpty(trip.address)) {
			holder.addressText.setText(trip.address);
		} else if (CollectionUtils.isEmptyLatLng(trip.location)) {
			holder.addressText.setText(StringResourceIds.around_trip_address_empty_sub);
		} else {
			// Each coordinate is formatted with five decimals in the default locale, so 52.3676
			// becomes 52.36760, and the separator may be a comma.
			holder.addressText.setText(layout.activity.getString(StringResourceIds.around_trip_address_empty, new Object[]{String.format(Locale.getDefault(), "%.5f", new Object[]{Double.valueOf(trip.location.latitude)}), String.format(Locale.getDefault(), "%.5f", new Object[]{Double.valueOf(trip.location.longitude)})}));
		}
		holder.timeText.setText(CollectionUtils.formatDateTimeSeconds(trip.time));
		holder.driverAndPlateText.setText(trip.title + " - " + trip.memo);
		return convertView;
	}

	final AroundTripLayout layout;
}
