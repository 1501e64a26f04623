/*
 * Moves the map camera to a reported location at the default zoom, or shows a toast when no
 * location came back. It reaches the map through the activity's getMap() each time a result
 * arrives.
 */
package com.peltafen.base.map;

import com.peltafen.base.base.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationResultCallback;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

final class ActivityCameraCallback implements LocationResultCallback {
	final BaseActivity activity;

	ActivityCameraCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationReceived(LatLng location) {
		// A null location means GPS and network both gave no fix, so the camera stays put.
		if (location != null) {
			activity.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(
					location, MapManager.getDefaultZoom()));
		} else {
			ToastUtils.showSimple(activity,
					Integer.valueOf(StringResourceIds.gps_network_not_get_location));
		}
	}
}
