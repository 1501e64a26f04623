/*
 * Holds one route from a directions result: an encoded polyline, the named start and end points
 * with their zoom levels, numeric and display distance and duration, travel mode and maneuver.
 */
package com.peltafen.base.map;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import unnamed.PolylineUtils;

public class RouteInfo {
	public String encodedPolyline;
	public LatLng startLocation;
	public String startName;
	public LatLng endLocation;
	public String endName;
	public int endZoom;
	public int startZoom;
	public double duration;
	public double distance;
	/**
	 * The Directions service's display text of distance and duration.
	 */
	public String distanceText;
	public String durationText;
	public String travelMode;
	public String maneuver;

	public List<LatLng> getRoutePoints() {
		List<LatLng> routePoints;
		// No polyline means no points at all, not just the start and end.
		if (TextUtils.isEmpty(encodedPolyline)) {
			routePoints = null;
		} else {
			routePoints = PolylineUtils.decode(encodedPolyline);
			if (routePoints != null) {
				// Puts the exact start and end locations around the decoded path, so the list
				// returned by PolylineUtils.decode must accept adds.
				routePoints.add(0, startLocation);
				routePoints.add(endLocation);
			}
		}
		return routePoints;
	}
}
