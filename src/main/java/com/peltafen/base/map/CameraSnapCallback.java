/*
 * Finishes an earlier camera animation by panning to a fixed target without changing zoom.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap.CancelableCallback;
import com.google.android.gms.maps.model.LatLng;

class CameraSnapCallback implements CancelableCallback {
	final MapManager owner;
	final LatLng target;

	CameraSnapCallback(MapManager mapManager, LatLng latLng) {
		owner = mapManager;
		target = latLng;
	}

	/**
	 * Both endings pan to the target, so the camera still gets there when the earlier animation is
	 * interrupted.
	 */
	@Override
	public void onFinish() {
		owner.googleMap.animateCamera(CameraUpdateFactory.newLatLng(target));
	}

	@Override
	public void onCancel() {
		owner.googleMap.animateCamera(CameraUpdateFactory.newLatLng(target));
	}
}
