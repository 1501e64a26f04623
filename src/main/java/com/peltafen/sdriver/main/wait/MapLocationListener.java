/*
 * Location callback that redraws the vehicle marker when a position arrives. The marker is drawn
 * on the activity of the wrapped map callback's host fragment. The received coordinates themselves
 * are not read.
 */
package com.peltafen.sdriver.main.wait;

import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationResultCallback;
import unnamed.MapRouteMarkers;

final class MapLocationListener implements LocationResultCallback {
    private final MapWaitCallback owner;

    private MapLocationListener(MapWaitCallback callback) {
        this.owner = callback;
    }

    public static LocationResultCallback create(MapWaitCallback callback) {
        return new MapLocationListener(callback);
    }

    @Override
    public final void onLocationReceived(LatLng latLng) {
        MapRouteMarkers.refreshVehicleMarker(owner.hostFragment.mainActivity);
    }
}
