/*
 * Orders LatLng points by their distance from a fixed origin, nearest first, so a sorted list
 * begins with the closest point.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.Comparator;

import unnamed.CollectionUtils;

/**
 * <p>
 * 	So sách 2 toa độ
 * </p>
 * 
 */
public class DistanceComparator implements Comparator {
	private LatLng origin;

	@Override
	public int compare(Object p1, Object p2) {
		return compareDistance((LatLng) p1, (LatLng) p2);
	}

	public DistanceComparator() {
		// Without an origin, distances are measured from latitude 0, longitude 0.
		this(new LatLng(0, 0));
	}

	public DistanceComparator(LatLng displayPoint) {
		origin = displayPoint;
	}

	public int compareDistance(LatLng p1, LatLng p2) {
		int ret = 0;
		// Distances are cut to float, so two points whose distances differ only past float
		// precision compare as equal.
		float dc1 = (float) CollectionUtils.distanceKm(p1, origin);
		float dc2 = (float) CollectionUtils.distanceKm(p2, origin);
		// Example: p1 at 1.2 and p2 at 3.5 from the origin gives -1, so p1 sorts first.
		if (dc1 > dc2)
			ret = 1;
		else if (dc1 == dc2)
			ret = 0;
		else
			ret = -1;
		return ret;
	}
}
