/*
 * Watches touch gestures on the map. It can turn a double tap into one animated zoom-in step, and
 * it asks an optional guard whether scrolling may proceed.
 */
package com.peltafen.base.map;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * <p>
 * 	Lắng nghe các sự kiện Double Tap, scroll
 * </p>
 * 
 */
public class MapGestureListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * ZoomRestoreCallback reads this field to turn zoom gestures back on.
	 */
	MapManager owner;
	private boolean doubleTapEnabled = true;
	private MapGestureGuard gestureCallback;

	public MapGestureListener(MapManager map) {
		owner = map;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		if (!doubleTapEnabled) {
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Zoom gestures are off between the tap's down and up, so the map's own double-tap
				// zoom does not add to the animated step.
				owner.getUiSettings().setZoomGesturesEnabled(false);
				break;
			case MotionEvent.ACTION_UP:
				// ZoomRestoreCallback turns zoom gestures back on whether the zoom finishes or is
				// cancelled.
				owner.getGoogleMap().animateCamera(CameraUpdateFactory
						.zoomIn(), new ZoomRestoreCallback(this));
				break;
			}
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
		// With a guard set, only move events are put to it; any other case allows the scroll.
		return gestureCallback != null && e2.getAction() == MotionEvent.ACTION_MOVE ? gestureCallback
				.isTouchAllowed()
				: true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (gestureCallback != null && e2.getAction() == MotionEvent.ACTION_UP) {
			gestureCallback.isScrollAllowed();
		}
		return true;
	}
}
