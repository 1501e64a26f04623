/*
 * Applies each animated value to a marker's alpha, to fade it in or out.
 */
package com.peltafen.base.map;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.Marker;

class MarkerAlphaListener implements ValueAnimator.AnimatorUpdateListener {
	final MapManager owner;
	final Marker marker;

	MarkerAlphaListener(MapManager mapManager, Marker markerObj) {
		owner = mapManager;
		marker = markerObj;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, such as one made with ofFloat; any other value
		// type throws ClassCastException.
		float alpha = (Float) animation.getAnimatedValue();
		marker.setAlpha(alpha);
	}
}
