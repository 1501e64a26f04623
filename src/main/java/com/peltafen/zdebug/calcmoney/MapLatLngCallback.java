/*
 * Location callback for the fragment's map: a received position centres the map on it at the
 * default zoom and goes to the fragment's updateLocation, while a null one only shows a toast.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.base.map.MapManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationResultCallback;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

final class MapLatLngCallback implements LocationResultCallback {
    private final CalcGpsFragment fragment;
    private final GoogleMap map;

    private MapLatLngCallback(CalcGpsFragment fragment, GoogleMap map) {
        this.fragment = fragment;
        this.map = map;
    }

    /**
     * Factory used instead of the private constructor; it returns the interface type.
     */
    public static LocationResultCallback create(CalcGpsFragment fragment, GoogleMap map) {
        return new MapLatLngCallback(fragment, map);
    }

	@Override // unnamed.LocationResultCallback
	public final void onLocationReceived(LatLng latLng) {
		// Same as the waiting-location lambda in CalcGpsFragment.moveCamera.
		if (latLng != null) {
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MapManager.getDefaultZoom()));
			fragment.updateLocation(latLng);
		} else {
			ToastUtils.showSimple(fragment.mainActivity, StringResourceIds.gps_network_not_get_location);
		}
	}
}
