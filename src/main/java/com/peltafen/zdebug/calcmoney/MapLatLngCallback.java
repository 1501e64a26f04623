package com.peltafen.zdebug.calcmoney;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationResultCallback;

/**
 * Location callback bound to one map instance, so the received position is drawn on the map it was
 * created for.
 */
final class MapLatLngCallback implements LocationResultCallback {
    private final CalcGpsFragment fragment;
    private final GoogleMap map;

    private MapLatLngCallback(CalcGpsFragment fragment, GoogleMap map) {
        this.fragment = fragment;
        this.map = map;
    }

    public static LocationResultCallback create(CalcGpsFragment fragment, GoogleMap map) {
        return new MapLatLngCallback(fragment, map);
    }

	@Override // unnamed.LocationResultCallback
	public final void onLocationReceived(LatLng latLng) {
		fragment.showLocationOnMap(map, latLng);
	}
}
