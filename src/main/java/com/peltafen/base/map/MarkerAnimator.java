package com.peltafen.base.map;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * <p>
 * 	Hiển thị hiệu ứng di chuyển của Marker
 * </p> 
 */
public class MarkerAnimator {
	/**
	 * Animates a marker to a LatLng position using the given LatLngInterpolator
	 */
	public static void animateWithHandler(final Marker marker, final LatLng toPosition,
			final LatLngInterpolator latLngInterpolator) {
		// Animates from the marker's current position over 3 s with ease-in/out, using 16 ms
		// frames on this thread's Handler.
		final LatLng startPosition = marker.getPosition();

		// Needs a thread with a Looper, normally the main thread.
		final Handler handler = new Handler();
		final long startTime = SystemClock.uptimeMillis();
		final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

		handler.post(new HandlerMarkerRunnable(startTime, interpolator, marker,
				latLngInterpolator, startPosition, toPosition, handler));
	}

	/**
	 * Starts a ValueAnimator that moves the marker to the given LatLng.
	 * Animating is done using given LatLngInterpolator
	 */
	@TargetApi(11)
	public static void animateWithValueAnimator(final Marker marker, final LatLng toPosition,
			final LatLngInterpolator latLngInterpolator) {
		// Runs for 3 s; the listener interpolates with the animator's fraction, not the animated
		// values.
		final LatLng startPosition = marker.getPosition();
		ValueAnimator valueAnimator = new ValueAnimator();
		valueAnimator.addUpdateListener(new ValueMarkerListener(
				latLngInterpolator, startPosition, toPosition, marker));
		// Float values are set only so the animator has something to run; the listener ignores
		// them.
		valueAnimator.setFloatValues(0, 1); // Ignored.
		valueAnimator.setDuration(3000);
		valueAnimator.start();
	}

	/**
	 * Starts an ObjectAnimator that moves the marker to the given LatLng.
	 * Animating is done using given LatLngInterpolator
	 */
	@TargetApi(14)
	public static void animateWithObjectAnimator(final Marker marker, final LatLng toPosition,
			final LatLngInterpolator latLngInterpolator) {
		LatLngEvaluatorAdapter latLngEvaluatorAdapter = new LatLngEvaluatorAdapter(
				latLngInterpolator);
		// Uses the marker's position property through reflection; the evaluator receives the
		// current position as the start.
		ObjectAnimator animator = ObjectAnimator.ofObject(marker, Property.of(
				Marker.class, LatLng.class, "position"),
				latLngEvaluatorAdapter, toPosition);
		animator.setDuration(3000);
		animator.start();
	}
}
