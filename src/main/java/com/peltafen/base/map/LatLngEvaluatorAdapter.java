/*
 * Adapts any LatLngInterpolator to the TypeEvaluator that ObjectAnimator needs to animate a
 * marker's LatLng position.
 */
package com.peltafen.base.map;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

final class LatLngEvaluatorAdapter implements TypeEvaluator {

	final LatLngInterpolator interpolator;

	LatLngEvaluatorAdapter(LatLngInterpolator myLatLngInterpolatorObj) {
		interpolator = myLatLngInterpolatorObj;
	}

	@Override
	public final Object evaluate(float fraction, Object startValue,
			Object endValue) {
		// Non-LatLng values throw ClassCastException.
		return interpolate(fraction, (LatLng) startValue, (LatLng) endValue);
	}

	public final LatLng interpolate(float fraction, LatLng from, LatLng to) {
		return interpolator.interpolate(fraction, from, to);
	}
}
