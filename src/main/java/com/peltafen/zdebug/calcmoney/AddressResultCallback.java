/*
 * Handles the answer to the pickup address lookup started by AddressRequestRunnable. It stores the
 * returned address on the temp trip. If the address has no name, it schedules another try.
 * Otherwise it shows the name, moves the map, replaces the pickup marker and recalculates the
 * estimate.
 */
package com.peltafen.zdebug.calcmoney;

import android.text.TextUtils;

import com.peltafen.parcelable.Address;
import com.google.android.gms.maps.model.LatLng;

import unnamed.EventListener;
import unnamed.LocationTracker2;
import unnamed.StringResourceIds;
import com.peltafen.base.dialog.Dialogs;

class AddressResultCallback implements EventListener {
	final AddressRequestRunnable request;

	AddressResultCallback(AddressRequestRunnable request) {
		this.request = request;
	}

	@Override
	public <T> void onEvent(int eventId, T result) {
		// The dialog opened by the request is dismissed first, on every path.
		Dialogs.dismiss(request.fragment.mainActivity);
		if (result == null) {
			request.fragment.fromLayout.getAddressView().setText(StringResourceIds.manual_trip_alert_not_selected_address);
		} else {
			request.fragment.tempTrip.pickup = (Address) result;
			if (TextUtils.isEmpty(request.fragment.tempTrip.pickup.name)) {
				request.fragment.fromLayout.getAddressView().setText(StringResourceIds.manual_trip_not_get_address);
				// With no name, the tracked latitude is nudged by a small fixed offset and the
				// fragment's pendingUpdate is posted, so the next lookup uses a slightly different
				// point.
				LocationTracker2.getInstance().latLng = new LatLng(LocationTracker2.getInstance().latLng.latitude + 4.999999873689376e-05, LocationTracker2.getInstance().latLng.longitude);
				request.fragment.contentView.post(request.fragment.pendingUpdate);
				return;
			}
			// Drops any still-queued pendingUpdate so a retry does not overwrite a name that was
			// found.
			request.fragment.contentView.removeCallbacks(request.fragment.pendingUpdate);
			request.fragment.fromLayout.getAddressView().setText(request.fragment.tempTrip.pickup.name);
			request.fragment.mainActivity.mapRouteMarkers.animateToLatLngKeepZoom(request.fragment.tempTrip.pickup.location);
			// Removing the old marker first leaves one pickup marker on the map.
			if (request.fragment.fromMarker != null) {
				request.fragment.fromMarker.remove();
			}
			request.fragment.fromMarker = request.fragment.mainActivity.mapRouteMarkers.addPlainMarker(request.fragment.tempTrip.pickup.location);
			request.fragment.calculateEstimate();
		}
	}
}
