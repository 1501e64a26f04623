/*
 * Moves a marker on each frame of a ValueAnimator, using the animator's fraction and a
 * LatLngInterpolator.
 */
package com.peltafen.base.map;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

 final class ValueMarkerListener implements ValueAnimator.AnimatorUpdateListener {
	final LatLngInterpolator interpolator;
	final LatLng from;
	final LatLng to;
	final Marker marker;

	ValueMarkerListener(LatLngInterpolator myLatLngInterpolatorObj,
			LatLng fromPosition, LatLng toPosition, Marker markerObj) {
		interpolator = myLatLngInterpolatorObj;
		from = fromPosition;
		to = toPosition;
		marker = markerObj;
	}

	@Override
	@SuppressLint("NewApi")
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The fraction, not the animated value, sets the position, so the animator's float values
		// only matter for timing. The animator's own time interpolator still shapes the fraction.
		float v = animation.getAnimatedFraction();
		LatLng newPosition = interpolator.interpolate(v, from, to);
		marker.setPosition(newPosition);
	}
}
