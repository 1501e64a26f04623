/*
 * Centres the owning MapManager's map on a received location at the default zoom, or shows a toast
 * through the manager's activity when the location is null.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationResultCallback;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class CameraAnimateCallback implements LocationResultCallback {
	final MapManager owner;

	CameraAnimateCallback(MapManager mapManager) {
		this.owner = mapManager;
	}

	@Override
	public void onLocationReceived(LatLng location) {
		if (location != null) {
			// The map is read from the owner when the result arrives, so the owner's googleMap
			// field must be set by then.
			owner.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
					location, MapManager.getDefaultZoom()));
		} else {
			ToastUtils.showSimple(owner.activity, Integer.valueOf(StringResourceIds.gps_network_not_get_location));
		}
	}
}
