/*
 * Moves a point along the shortest path on a sphere: spherical linear interpolation between two
 * points, with the angle between them found by the haversine formula.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.model.LatLng;

public class GreatCircleLatLngInterpolator implements LatLngInterpolator {
	@Override
	public LatLng interpolate(float fraction, LatLng from, LatLng to) {
		double lat1 = Math.toRadians(from.latitude);
		double lng1 = Math.toRadians(from.longitude);
		double lat2 = Math.toRadians(to.latitude);
		double lng2 = Math.toRadians(to.longitude);

		double cosLat1 = Math.cos(lat1);
		double cosLat2 = Math.cos(lat2);
		double sinLat1 = Math.sin(lat1);
		double sinLat2 = Math.sin(lat2);
		double angle = angularDistance(lat1, lng1, lat2, lng2);
		double sinAngle = Math.sin(angle);

		// A near-zero sine means the points coincide or are opposite, and the ratios below would
		// divide by almost zero, so the start is returned as is.
		if (sinAngle < 1E-6) {
			return from;
		}

		// Example: from (0,0) to (0,90) at 0.5, angle is π/2 and both ratios are about 0.707,
		// giving x = y ≈ 0.707, z = 0, so the result is (0,45).
		double ratioA = Math.sin((1 - fraction) * angle) / sinAngle;
		double ratioB = Math.sin(fraction * angle) / sinAngle;
		double x = ratioA * cosLat1 * Math.cos(lng1) + ratioB * cosLat2
				* Math.cos(lng2);
		double y = ratioA * cosLat1 * Math.sin(lng1) + ratioB * cosLat2
				* Math.sin(lng2);
		double z = ratioA * sinLat1 + ratioB * sinLat2;
		// Converts the blended 3D unit vector back to latitude and longitude.
		double latResult = Math.atan2(z, Math.sqrt(x * x + y * y));
		double lngResult = Math.atan2(y, x);
		return new LatLng(Math.toDegrees(latResult), Math.toDegrees(lngResult));
	}

	private double angularDistance(double lat1, double lng1, double lat2,
			double lng2) {
		// Haversine: twice the arcsine of the root of sin²(dLat/2) + cos lat1 · cos lat2 ·
		// sin²(dLng/2), in radians.
		double dLat = lat1 - lat2;
		double dLng = lng1 - lng2;
		double sineLatSq = Math.pow(Math.sin(dLat / 2), 2);
		double cosLat = Math.cos(lat1) * Math.cos(lat2);
		double sineLngSq = Math.pow(Math.sin(dLng / 2), 2);
		return 2 * Math.asin(Math.sqrt(sineLatSq + cosLat * sineLngSq));
	}
}
