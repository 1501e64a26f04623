/*
 * Lets Android property animators move a LatLng by handing each frame's fraction to a great-circle
 * interpolator.
 */
package com.peltafen.base.map;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

class DelegatingLatLngEvaluator implements TypeEvaluator {
	final MapManager owner;
	final GreatCircleLatLngInterpolator interpolator;

	DelegatingLatLngEvaluator(MapManager mapManager, GreatCircleLatLngInterpolator greatCircleLatLngInterpolator) {
		this.owner = mapManager;
		this.interpolator = greatCircleLatLngInterpolator;
	}

	@Override
	public Object evaluate(float fraction, Object start, Object end) {
		// The animator passes untyped values, so a non-LatLng start or end throws
		// ClassCastException here.
		return interpolate(fraction, (LatLng) start, (LatLng) end);
	}

	public LatLng interpolate(float fraction, LatLng from, LatLng to) {
		return interpolator.interpolate(fraction, from, to);
	}
}
