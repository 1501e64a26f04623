/*
 * Moves a marker from one point to another over 3000 ms. The runnable re-posts itself on the
 * handler about every 16 ms. Each run eases elapsed time through the given Interpolator, then maps
 * it to a position with the LatLngInterpolator.
 */
package com.peltafen.base.map;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

final class HandlerMarkerRunnable implements Runnable {
	final long startTime;
	final Interpolator interpolator;
	final Marker marker;
	final LatLngInterpolator latLngInterpolator;
	final LatLng from;
	final LatLng to;
	final Handler handler;
	long elapsed;
	float fraction;
	float interpolated;

	HandlerMarkerRunnable(long startTimeMs,
			Interpolator myInterpolatorObj, Marker markerObj,
			LatLngInterpolator myLatLngInterpolatorObj,
			LatLng fromPosition, LatLng toPosition, Handler handlerObj) {
		startTime = startTimeMs;
		interpolator = myInterpolatorObj;
		marker = markerObj;
		latLngInterpolator = myLatLngInterpolatorObj;
		from = fromPosition;
		to = toPosition;
		handler = handlerObj;
	}

	@Override
	public final void run() {
		// Elapsed time is measured from the start time given to the constructor, so late frames
		// catch up rather than slow the move down.
		elapsed = SystemClock.uptimeMillis() - startTime;
		// Example: 1500 ms elapsed gives fraction 0.5, which an accelerate-decelerate interpolator
		// keeps at 0.5, so the marker sits at the midpoint.
		fraction = elapsed / 3000.0f;
		interpolated = interpolator.getInterpolation(fraction);
		LatLng position = latLngInterpolator.interpolate(interpolated, from,
				to);
		marker.setPosition(position);

		// The runnable stops re-posting itself once a frame has reached or passed the full
		// duration.
		if (fraction < 1.0f) {
			handler.postDelayed(this, 16);
		}
	}
}
