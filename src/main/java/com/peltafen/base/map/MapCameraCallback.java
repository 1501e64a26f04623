/*
 * Takes a map and an activity directly. On a location result it animates that map to the point at
 * the default zoom. On a null result it shows a "no location" toast in that activity.
 */
package com.peltafen.base.map;

import com.peltafen.base.base.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationResultCallback;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

final class MapCameraCallback implements LocationResultCallback {
	final GoogleMap map;
	final BaseActivity activity;

	MapCameraCallback(GoogleMap googleMap, BaseActivity baseActivity) {
		this.map = googleMap;
		this.activity = baseActivity;
	}

	@Override
	public final void onLocationReceived(LatLng location) {
		// Non-null means a fix was found, either from GPS or from the network.
		if (location != null) {
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(location,
					MapManager.getDefaultZoom()));
		} else {
			ToastUtils.showSimple(activity,
					Integer.valueOf(StringResourceIds.gps_network_not_get_location));
		}
	}
}
