/*
 * Slides a marker from one point to another over 500 ms. The runnable re-posts itself about every
 * 16 ms. Each frame feeds elapsed time through an Interpolator and blends the two coordinates
 * linearly with the result.
 */
package com.peltafen.base.map;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

class MarkerPathRunnable implements Runnable {
	final MapManager owner;
	final long startTime;
	final Interpolator interpolator;
	final LatLng startPosition;
	final LatLng endPosition;
	final Marker marker;
	final Handler handler;

	MarkerPathRunnable(MapManager mapManager, long startTimeMs,
			Interpolator myInterpolatorObj, LatLng fromPosition,
			LatLng toPosition, Marker markerObj, Handler handlerObj) {
		owner = mapManager;
		startTime = startTimeMs;
		interpolator = myInterpolatorObj;
		startPosition = fromPosition;
		endPosition = toPosition;
		marker = markerObj;
		handler = handlerObj;
	}

	@Override
	public void run() {
		long elapsed = SystemClock.uptimeMillis() - startTime;
		// Example: 250 ms elapsed gives input 0.5 to the interpolator.
		float t = interpolator.getInterpolation(elapsed / 500f);
		// The end is weighted by t. With t = 0.25, start 10 and end 20, lng = 0.75*10 + 0.25*20
		// = 12.5, so the marker ends at endPosition.
		double lng = t * endPosition.longitude + (1 - t) * startPosition.longitude;
		// Latitude uses the same weights as longitude.
		double lat = t * endPosition.latitude + (1 - t) * startPosition.latitude;
		marker.setPosition(new LatLng(lat, lng));

		// Frames stop only once the interpolated value reaches 1, so the interpolator must reach 1
		// for the loop to end.
		if (t < 1.0) {
			handler.postDelayed(this, 16);
		}
	}
}
