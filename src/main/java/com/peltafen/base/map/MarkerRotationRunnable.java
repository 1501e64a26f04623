/*
 * Turns a marker from one rotation to another over 600 ms. It uses the owning MapManager's shared
 * interpolator and handler. The runnable re-posts itself about every 16 ms until the eased value
 * reaches 1.
 */
package com.peltafen.base.map;

import android.os.SystemClock;

import com.google.android.gms.maps.model.Marker;

class MarkerRotationRunnable implements Runnable {
	final MapManager owner;
	final long startTime;
	final float startRotation;
	final float endRotation;
	final Marker marker;

	MarkerRotationRunnable(MapManager mapManager, long startAt,
			float fromRotation, float toRotation, Marker markerObj) {
		owner = mapManager;
		startTime = startAt;
		startRotation = fromRotation;
		endRotation = toRotation;
		marker = markerObj;
	}

	@Override
	public void run() {
		long elapsed = SystemClock.uptimeMillis() - startTime;
		// Example: 300 ms elapsed gives input 0.5 to the owner's interpolator.
		float t = owner.interpolator.getInterpolation(elapsed / 600f);
		// Weights the end by t, so at t = 1 the marker sits at endRotation.
		float rot = endRotation * t + (1 - t) * startRotation;
		marker.setRotation(-rot > 180 ? rot / 2 : rot);
		if (t < 1.0) {
			owner.handler.postDelayed(this, 16);
		}
	}
}
