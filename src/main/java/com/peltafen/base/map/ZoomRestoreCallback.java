/*
 * Ends an animated double-tap zoom step by turning the map's zoom gestures back on.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.GoogleMap.CancelableCallback;

class ZoomRestoreCallback implements CancelableCallback {
	final MapGestureListener owner;

	ZoomRestoreCallback(MapGestureListener mapGestureListener) {
		owner = mapGestureListener;
	}

	@Override
	public void onFinish() {
		// Both endings do the same, so zoom gestures return even when the zoom animation is
		// interrupted.
		owner.owner.setScaleInProgress(true);
		owner.owner.getUiSettings().setZoomGesturesEnabled(true);
	}

	@Override
	public void onCancel() {
		owner.owner.setScaleInProgress(true);
		owner.owner.getUiSettings().setZoomGesturesEnabled(true);
	}
}
