/*
 * Lets an animator move a LatLng in a straight line, blending latitude and longitude separately.
 */
package com.peltafen.base.map;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

 public class LinearLatLngEvaluator implements TypeEvaluator {
	final MapManager owner;

	public LinearLatLngEvaluator(MapManager mapManager) {
		this.owner = mapManager;
	}

	@Override
	public Object evaluate(float fraction, Object start, Object end) {
		return interpolate(fraction, (LatLng) start, (LatLng) end);
	}

	public LatLng interpolate(float fraction, LatLng from, LatLng to) {
		// Longitude is not wrapped: from 170 to -170 at 0.5 gives 0, crossing the whole map
		// instead of the 180 meridian.
		double lat = from.latitude + (to.latitude - from.latitude) * fraction;
		double lng = from.longitude + (to.longitude - from.longitude) * fraction;
		return new LatLng(lat, lng);
	}
}
